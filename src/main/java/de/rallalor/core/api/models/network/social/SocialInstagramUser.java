/*
 * Gson-mapped Instagram user that reads the JSON username field into the screen name, while
 * getUserName always returns null.
 */
package de.rallalor.core.api.models.network.social;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SocialInstagramUser implements ISocialUser, Serializable {

    @SerializedName("username")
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
