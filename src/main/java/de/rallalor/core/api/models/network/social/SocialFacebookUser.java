/*
 * Gson-mapped Facebook user that exposes the JSON name field as its screen name, while getUserName
 * always returns null.
 */
package de.rallalor.core.api.models.network.social;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SocialFacebookUser implements ISocialUser, Serializable{

    @SerializedName("name")
    private String mScreenName;

    @Override
    public String getScreenName() {
        return mScreenName;
    }

    @Override
    public String getUserName() {
        return null;
    }
}
