/*
 * Facebook post read from JSON, with a message, description, link, status type and sender. It
 * overrides the base profile image and user name getters so that they read the nested sender
 * object instead of the inherited fields.
 */
package de.rensavo.hsv.network.models.activityItems;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FacebookActivityItem extends AbstractSocialActivityItem {

    @SerializedName("message")
    private String mContentText;

    @SerializedName("description")
    private String mDescriptionText;

    @SerializedName("link")
    public String link;

    @SerializedName("from")
    private From mFrom;

    @SerializedName("status_type")
    private StatusType mStatusType;

    @SerializedName("type")
    private Type type;

    @Override
    public String getContentText() {
        return mContentText;
    }

    public String getDescriptionText() {
        return mDescriptionText;
    }

    @Override
    public String getProfileImage() {
        // The picture address is built from the sender's numeric id, e.g. id 42 gives a path
        // ending in 42/picture. It reads mFrom directly, so the item must have a sender.
        return "https://graph.facebook.com/" + mFrom.id + "/picture";
    }

    public StatusType getStatusType() {
        return mStatusType;
    }

    public Type getType() {
        return type;
    }

    @Override
    public String getUserName() {
        // Like getProfileImage, this reads the nested sender and not the inherited account.
        return mFrom.name;
    }

    public enum StatusType implements Serializable {
        @SerializedName("added_video")
        ADDED_VIDEO,

        @SerializedName("added_photos")
        ADDED_PHOTOS,

        @SerializedName("shared_story")
        SHARED_STORY
    }

    public enum Type implements Serializable {
        @SerializedName("link")
        LINK,
    }

    private static class From implements Serializable {

        @SerializedName("id")
        Long id;

        @SerializedName("name")
        String name;
    }
}
