/*
 * Gson-mapped social feed item whose id, network, media URLs and publish time come from JSON. The
 * network-specific source carries no @SerializedName and is attached through setSource.
 */
package de.rallalor.core.api.models.network.social;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;

public class SocialNews implements Serializable {

    @SerializedName("external_id")
    private String mId;
    /**
     * The type string selects the SocialNetwork constant, and that constant's getNewsSourceClass
     * gives the matching source class.
     */
    @SerializedName("type")
    private SocialNetwork mNetwork;
    @SerializedName("image_url")
    private String mImageURL;
    @SerializedName("profile_image_url")
    private String mProfileImageURL;
    @SerializedName("video_url")
    private String mVideoURL;
    @SerializedName("published_at")
    private Calendar mPublishedAt;

    /**
     * This stays null until setSource is called, and getSource returns whatever was set last.
     */
    private AbstractSocialNewsSource mSource;

    public String getId() {
        return mId;
    }

    public String getImageURL() {
        return mImageURL;
    }

    public SocialNetwork getNetwork() {
        return mNetwork;
    }

    public String getProfileImageURL() {
        return mProfileImageURL;
    }

    public Calendar getPublishedAt() {
        return mPublishedAt;
    }

    public AbstractSocialNewsSource getSource() {
        return mSource;
    }

    public String getVideoURL() {
        return mVideoURL;
    }

    public void setSource(AbstractSocialNewsSource source) {
        mSource = source;
    }
}
