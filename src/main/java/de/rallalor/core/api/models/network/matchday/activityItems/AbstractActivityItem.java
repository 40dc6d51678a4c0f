/*
 * Common base for activity feed items that Gson decodes. Shared fields come from JSON keys, and
 * item_type names the concrete kind. Equality needs a matching non-null id and a matching non-null
 * publishedAt. hashCode uses only the id, so equal items always hash alike. Sorting puts newer
 * items first and falls back to the local sequence number when a date is missing, or when dates
 * tie across different ids. areContentsTheSame reuses equals, so two items count as having the
 * same contents exactly when they are equal.
 */
package de.rallalor.core.api.models.network.matchday.activityItems;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.api.models.SocialStream;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;

public abstract class AbstractActivityItem implements Serializable, Comparable<AbstractActivityItem> {

    /** Activity Item Types */
    public enum ActivityItemType implements Serializable {
        @SerializedName("graph_instagram_post")
        INSTAGRAM,

        @SerializedName("facebook_post")
        FACEBOOK,

        @SerializedName("tweet")
        TWITTER,

        @SerializedName("news_item")
        NEWS,

        @SerializedName("video")
        VIDEO,

        @SerializedName("match")
        MATCH,

        @SerializedName("timetable_action_event")
        TIMETABLE_ACTION_EVENT,

        @SerializedName("timetable_action_comment_event")
        TIMETABLE_ACTION_COMMENT_EVENT,

        @SerializedName("substitution_event")
        SUBSTITUTION_EVENT,

        @SerializedName("substitution_event_home")
        SUBSTITUTION_EVENT_HOME,

        @SerializedName("substitution_comment_event_home")
        SUBSTITUTION_COMMENT_EVENT_HOME,

        @SerializedName("substitution_comment_event")
        SUBSTITUTION_COMMENT_EVENT,

        @SerializedName("goal_event")
        GOAL_EVENT,

        @SerializedName("goal_comment_event")
        GOAL_COMMENT_EVENT,

        @SerializedName("goal_comment_event_home")
        GOAL_COMMENT_EVENT_HOME,

        @SerializedName("goal_event_home")
        GOAL_EVENT_HOME,

        @SerializedName("card_event")
        CARD_EVENT,

        @SerializedName("card_comment_event")
        CARD_COMMENT_EVENT,

        @SerializedName("card_comment_event_home")
        CARD_COMMENT_EVENT_HOME,

        @SerializedName("card_event_home")
        CARD_EVENT_HOME,

        @SerializedName("comment_event")
        COMMENT_EVENT,

        @SerializedName("lineup_complete_event")
        LINEUP_COMPLETE_EVENT,

        @SerializedName("corner_event")
        CORNER_EVENT,

        @SerializedName("corner_comment_event")
        CORNER_COMMENT_EVENT,

        @SerializedName("corner_event_home")
        CORNER_EVENT_HOME,

        @SerializedName("corner_comment_event_home")
        CORNER_COMMENT_EVENT_HOME
    }

    /** Variables */
    @SerializedName("id")
    public String id;

    @SerializedName("source_id")
    public String sourceId;

    /**
     * Private and exposed only through getActivityItemType, so the kind of an item is read from
     * JSON and not set elsewhere in this class.
     */
    @SerializedName("item_type")
    private ActivityItemType mActivityItemType;

    @SerializedName("image_url")
    public String imageURL;

    @SerializedName("image_height")
    public int imageHeight;

    @SerializedName("image_width")
    public int imageWidth;

    /**
     * Drives both equals and compareTo. If it is null, equals returns false, and compareTo orders
     * the item by sequence alone.
     */
    @SerializedName("published_at")
    public DateTime publishedAt;

    @SerializedName("external_url")
    public String externalUrl;

    @SerializedName("club_id")
    public int clubId;

    @SerializedName("account")
    public SocialStream.SocialStreamAccount account;

    @SerializedName("comment")
    public String comment;

    @SerializedName("video_url")
    public String videoURL;

    @SerializedName("profile_image_url")
    private String profileImageURL;

    /**
     * Has no SerializedName, so it is not filled from JSON and stays 0 unless assigned. compareTo
     * uses it as the tie-breaker.
     */
    public int sequence;

    /**
     * Compares only id and publishedAt through equals. Two items whose text, images or counts
     * differ still count as the same contents.
     */
    public boolean areContentsTheSame(@NonNull AbstractActivityItem activityItem) {
        return equals(activityItem);
    }

    /**
     * Getters & Setters
     */
    public ActivityItemType getActivityItemType() {
        return mActivityItemType;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getProfileImageURL() {
        return profileImageURL;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof AbstractActivityItem)) {
            return false;
        }

        AbstractActivityItem verifyObject = (AbstractActivityItem) object;

        // Any null id or date on either side gives false. An item with a null id is therefore
        // equal only to itself by reference, which the earlier this == object check covers.
        if (id != null && verifyObject.id != null && id.equals(verifyObject.id) && publishedAt != null && verifyObject.publishedAt != null) {
            return publishedAt.equals(verifyObject.publishedAt);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0. Equal items share an id, so they also share a hash.
        return id != null ? id.hashCode() : 0;
    }

    /** Newest first; items with equal dates and different ids, or with a missing date, fall back to their sequence. */
    @Override
    public int compareTo(@NonNull AbstractActivityItem activityItem) {
        // Dates are compared when both are set and either differ or the ids match. Comparing the
        // argument's date against this one puts later dates
        // first. Otherwise sequence 3 against 5 gives -2, so the lower sequence comes first.
        return activityItem.publishedAt != null
                && publishedAt != null
                && (activityItem.publishedAt.compareTo(publishedAt) != 0
                || id.equals(activityItem.id)) ? activityItem.publishedAt
                .compareTo(publishedAt) : sequence - activityItem.sequence;
    }
}
