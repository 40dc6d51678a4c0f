package de.rallalor.core.api.models.network.social;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Each serialized type string maps to the class that holds that network's source data.
 */
public enum SocialNetwork implements Serializable {

    @SerializedName("facebook_post")
    FACEBOOK(FacebookSocialNewsSource.class),
    @SerializedName("tweet")
    TWITTER(TwitterSocialNewsSource.class);

    private Class mNewsSourceClass;

    SocialNetwork(Class newsSourceClass) {
        mNewsSourceClass = newsSourceClass;
    }

    public Class getNewsSourceClass() {
        return mNewsSourceClass;
    }
}
