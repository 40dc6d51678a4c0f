package de.rallalor.core.api.models.network.social;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A Twitter user: the @handle is the screen name, the display name the user name.
 */
public class SocialTwitterUser implements ISocialUser, Serializable {

    @SerializedName("screen_name")
    private String mScreenName;

    @SerializedName("name")
    private String mUserName;

    @Override
    public String getScreenName() {
        return mScreenName;
    }

    @Override
    public String getUserName() {
        return mUserName;
    }
}
