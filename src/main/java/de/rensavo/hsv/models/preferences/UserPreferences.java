/*
 * Singleton over the private preferences file "de.rensavo.hsv.user_preferences" that remembers
 * which audience the user chose for which match. saveAudience stores the match id as "last match
 * day" together with the audience ordinal. getAudience returns the stored audience only for the
 * match with that id. reset writes -1 and NOT_SELECTED back.
 */
package de.rensavo.hsv.models.preferences;

import android.content.Context;

import androidx.annotation.Nullable;

import de.rensavo.hsv.common.AbstractPreferences;
import de.rallalor.core.api.models.network.Match;

/**
 * The User Preferences for the Match Day for an individual user.
 */
public class UserPreferences extends AbstractPreferences {

    private static UserPreferences instance;

    /**
     * Creates the instance lazily, keeping the first caller's context; the context passed on later
     * calls is not used.
     */
    public static UserPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new UserPreferences(context);
        }

        return instance;
    }

    private UserPreferences(Context context) {
        super(context);
    }

    @Override
    public int getPreferencesMode() {
        return Context.MODE_PRIVATE;
    }

    @Override
    public String getPreferencesName() {
        return "de.rensavo.hsv.user_preferences";
    }

    public int getLastMatchDay() {
        // Returns -1 when nothing was saved or after reset.
        return preferences.getInt("last match day", -1);
    }

    public Audience getAudience(@Nullable Match match) {
        // Example: with stored id 7, a match with id 8 gives NOT_SELECTED without reading the
        // audience, while id 7 gives the stored audience.
        if (match == null || getLastMatchDay() != match.id) {
            return Audience.NOT_SELECTED;
        }

        // The audience is stored by ordinal, so reordering or inserting Audience constants changes
        // what stored numbers mean.
        return Audience.values()[preferences.getInt("user audience", Audience.NOT_SELECTED.ordinal())];
    }

    public Audience getUserAudience() {
        // Unlike getAudience, this returns the stored audience without checking any match id.
        return Audience.values()[preferences.getInt("user audience", Audience.NOT_SELECTED.ordinal())];
    }

    public void reset() {
        edit((editor) -> editor.putInt("last match day", -1));
        edit((editor) -> editor.putInt("user audience", Audience.NOT_SELECTED.ordinal()));
    }

    public void saveAudience(Audience audience, Match match) {
        // The match is read for its id, so it must not be null.
        edit((editor) -> editor.putInt("last match day", match.id));
        edit((editor) -> editor.putInt("user audience", audience.ordinal()));
    }

    /**
     * Possible audiences for the user
     */
    public enum Audience {
        /**
         * NOT_SELECTED and IGNORE have null API and FCM tag names and an empty tracking name, so
         * getters return null or "" for them.
         */
        NOT_SELECTED(null, null, ""),
        STADIUM("stadium", "hsv_matchday_stadium", "stadion"),
        ON_SCREEN("home", "hsv_matchday_home", "vor der kiste"),
        ON_THE_GO("on_the_way", "hsv_matchday_on_the_way", "auf see"),
        IGNORE(null, null, "");

        private String mApiName;
        private String mFcmTagName;
        private String mTrackingName;

        Audience(String apiName, String fcmTagName, String trackingName) {
            mApiName = apiName;
            mFcmTagName = fcmTagName;
            mTrackingName = trackingName;
        }

        public String getApiName() {
            return mApiName;
        }

        public String getFcmTagName() {
            return mFcmTagName;
        }

        public String getTrackingName() {
            return mTrackingName;
        }
    }

}
