package de.rallalor.core.api.models.network.matchday.activityItems.events;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.lib.network.models.AbstractPlayTimeActivityItem;

/**
 * A comment, timetable or line-up event shown as text with the match minute. eventType is the
 * source's type.
 */
public class SimpleEventActivityItem extends AbstractPlayTimeActivityItem {

    @SerializedName("sourceType")
    public String eventType;
}
