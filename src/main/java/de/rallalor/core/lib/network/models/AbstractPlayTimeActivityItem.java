package de.rallalor.core.lib.network.models;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.api.models.network.matchday.activityItems.AbstractActivityItem;

/**
 * A feed item tied to a moment of the match: the minutes played when it happened (0 when the
 * source gives none).
 */
public abstract class AbstractPlayTimeActivityItem extends AbstractActivityItem {

    @SerializedName("minutes_elapsed")
    public int minutesElapsed;
}
