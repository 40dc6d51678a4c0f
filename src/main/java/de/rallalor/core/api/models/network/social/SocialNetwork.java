/*
 * Maps the feed type strings facebook_post and tweet onto networks. Each network is paired with
 * the AbstractSocialNewsSource subclass that getNewsSourceClass returns for it.
 */
package de.rallalor.core.api.models.network.social;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum SocialNetwork implements Serializable {

    @SerializedName("facebook_post")
    FACEBOOK(FacebookSocialNewsSource.class),
    @SerializedName("tweet")
    TWITTER(TwitterSocialNewsSource.class);

    /**
     * Set once per constant by the enum constructor.
     */
    private Class<? extends AbstractSocialNewsSource> mNewsSourceClass;

    SocialNetwork(Class<? extends AbstractSocialNewsSource> newsSourceClass) {
        mNewsSourceClass = newsSourceClass;
    }

    public Class<? extends AbstractSocialNewsSource> getNewsSourceClass() {
        return mNewsSourceClass;
    }
}
