/*
 * Tweet read from JSON, with text, an optional retweeted status, media entities and the posting
 * user. The content, profile image and user name getters read the tweet and its nested user
 * instead of the inherited fields.
 */
package de.rensavo.hsv.network.models.activityItems;

import com.google.gson.annotations.SerializedName;

import de.rallalor.core.api.models.network.social.SocialTwitterUser;
import de.rallalor.core.api.models.network.social.TwitterSocialNewsSource;

import java.io.Serializable;
import java.util.List;

public class TwitterActivityItem extends AbstractSocialActivityItem {

    @SerializedName("text")
    private String text;

    @SerializedName("retweeted_status")
    public TwitterSocialNewsSource.RetweetedStatus retweetedStatus;

    @SerializedName("extended_entities")
    private ExtendedEntities mExtendedEntities;

    @SerializedName("user")
    private User mUser;

    @Override
    public String getContentText() {
        // A retweet that has text and a known screen name gets a prefix, e.g. screen name "club"
        // and text "Goal!" give "RT @club: Goal!". Otherwise the tweet's own text is returned.
        if (retweetedStatus != null && retweetedStatus.text != null) {
            SocialTwitterUser user = retweetedStatus.user;
            if (user != null) {
                String screenName = user.getScreenName();
                if (screenName != null) {
                    return String.format("RT @%s: %s", retweetedStatus.user.getScreenName(), retweetedStatus.text);
                }
            }
        }
        return text;
    }

    @Override
    public String getProfileImage() {
        // Reads the nested user, so the item needs one; the name getters below do the same.
        return mUser.profilImageUrl;
    }

    @Override
    public String getUserName() {
        return mUser.name;
    }

    public String getUserScreenName() {
        return mUser.screenName;
    }

    private static class ExtendedEntities implements Serializable {

        @SerializedName("media")
        List<Object> mediaList;
    }

    private static class User implements Serializable {

        @SerializedName("name")
        String name;

        @SerializedName("screen_name")
        String screenName;

        @SerializedName("profile_image_url")
        String profilImageUrl;
    }
}
