package de.rallalor.core.api.models.network.social;

import com.google.gson.annotations.SerializedName;

/**
 * The source of a Facebook post: its message and the posting page.
 */
public class FacebookSocialNewsSource extends AbstractSocialNewsSource {

    @SerializedName("message")
    private String mMessage;

    @SerializedName("from")
    private SocialFacebookUser mSocialUser;

    @Override
    public String getContentText() {
        return mMessage;
    }

    @Override
    public SocialFacebookUser getSocialUser() {
        return mSocialUser;
    }
}
