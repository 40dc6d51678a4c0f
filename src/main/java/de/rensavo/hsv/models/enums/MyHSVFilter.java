/*
 * Defines seven filters, each holding a string resource id, a preference key string and an
 * on-by-default flag set once in the constructor. Callers walk the constants through allFilters
 * and read each one's three values through the getters.
 */
package de.rensavo.hsv.models.enums;

import com.galvimex.andhambourg.R;

import java.util.Arrays;
import java.util.List;

public enum MyHSVFilter {

    /**
     * The first four constants pass true and the last three pass false, so isOnByDefault never
     * returns null.
     */
    LIVE_TICKER(R.string.live_ticker_filter, "liveticker", true),
    NEWS(R.string.news_filter, "news", true),
    VIDEOS(R.string.videos_filter, "videos", true),
    FACEBOOK(R.string.facebook_filter, "facebook", true),
    TWITTER(R.string.twitter_filter, "twitter", false),
    INSTAGRAM(R.string.instagram_filter, "isntagram", false),
    PLAYER(R.string.player_filter, "spieler", false);

    // Immutable fields ************************************************************************************************

    private final Boolean mOnByDefault;

    private final String mPrefKey;

    private final int mResId;

    // Constructors ****************************************************************************************************

    MyHSVFilter(int resId, String prefKey, Boolean onByDefault) {

        mResId = resId;
        mPrefKey = prefKey;
        mOnByDefault = onByDefault;
    }

    // Static **********************************************************************************************************

    public static List<MyHSVFilter> allFilters() {

        // values() returns a new array on each call, so each call wraps a fresh copy. The list is
        // fixed-size, so add or remove throw UnsupportedOperationException. Its order follows
        // declaration, LIVE_TICKER first and PLAYER last.
        return Arrays.asList(MyHSVFilter.values());
    }

    // Getters *********************************************************************************************************

    public String getPrefKey() {

        return mPrefKey;
    }

    public int getResId() {

        return mResId;
    }

    // Methods *********************************************************************************************************

    public Boolean isOnByDefault() {

        return mOnByDefault;
    }
}
