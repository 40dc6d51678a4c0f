/*
 * Gson-mapped play-time activity item carrying the id of the commenting club and a title; neither
 * has a setter, so only deserialization fills them.
 */
package de.rallalor.core.api.models.network.matchday.activityItems.events;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.lib.network.models.AbstractPlayTimeActivityItem;

public class CornerCommentEventActivityItem extends AbstractPlayTimeActivityItem {

    @SerializedName("commenting_club_id")
    private long mCommentingClubId;

    @SerializedName("title")
    private String mTitle;

    public long getCommentingClubId() {
        return mCommentingClubId;
    }

    public String getTitle() {
        return mTitle;
    }

}
