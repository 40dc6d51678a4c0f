/*
 * Gson and Serializable model of a social stream: its id plus the accounts it contains, each with
 * a name and a group id.
 */
package de.rallalor.core.api.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SocialStream implements Serializable {
    /**
     * Fixed stream ids that other code can compare with id.
     */
    public static int HSV_PLAYER_STREAM_ID = 1;
    public static int MY_SOCIAL_HSV_STREAM_ID = 14;
    public static int ESPORTS_SOCIAL_STREAM_ID = 205;

    @SerializedName("id")
    public int id;

    @SerializedName("accounts")
    public List<SocialStreamAccount> accounts;

    /**
     * A non-static inner class, so each account holds a reference to its enclosing SocialStream.
     */
    public class SocialStreamAccount implements Serializable {
        @SerializedName("name")
        public String name;

        @SerializedName("group_id")
        public int groupId;

    }
}
