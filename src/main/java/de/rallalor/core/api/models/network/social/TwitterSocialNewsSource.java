/*
 * Holds a tweet's numeric and string ids, its text, its author and any retweet info mapped by
 * Gson, and builds the text shown for the tweet.
 */
package de.rallalor.core.api.models.network.social;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TwitterSocialNewsSource extends AbstractSocialNewsSource {

    @SerializedName("id")
    private long mId;
    /**
     * The id in string form, kept next to the numeric id as sent in the JSON.
     */
    @SerializedName("id_str")
    private String mIdStr;
    @SerializedName("text")
    private String mText;
    @SerializedName("user")
    private SocialTwitterUser mSocialUser;
    @SerializedName("retweeted_status")
    public RetweetedStatus retweetedStatus;

    @Override
    public String getContentText() {

        // A retweet is shown as "RT @name: text". For example, screen name fc and text Goal give
        // "RT @fc: Goal". If the status, its user, its text or the screen name is null, the
        // tweet's own text is returned instead.
        if (retweetedStatus != null && retweetedStatus.user != null && retweetedStatus.text != null && retweetedStatus.user.getScreenName() != null) {
            return String.format("RT @%s: %s", retweetedStatus.user.getScreenName(), retweetedStatus.text);
        } else {
            return mText;
        }

    }

    public long getId() {
        return mId;
    }

    public String getIdStr() {
        return mIdStr;
    }

    @Override
    public SocialTwitterUser getSocialUser() {
        return mSocialUser;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public void setText(String text) {
        this.mText = text;
    }


    /**
     * Mapped from the retweeted_status object, and only its text and user are read.
     */
    public class RetweetedStatus implements Serializable {
        @SerializedName("text")
        public String text;
        @SerializedName("user")
        public SocialTwitterUser user;

    }


}
