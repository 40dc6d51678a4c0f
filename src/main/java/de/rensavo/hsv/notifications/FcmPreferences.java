/*
 * Keeps FCM registration state in the private "gcm_preferences" SharedPreferences file: the
 * registration id, the app version code stored at registration and one on/off flag for each push
 * tag. Tag flags that were never stored read as enabled.
 */
package de.rensavo.hsv.notifications;

import android.content.Context;

import de.rensavo.hsv.common.AbstractPreferences;

/**
 * Class for global FCM registering data (registration id etc)
 */

public class FcmPreferences extends AbstractPreferences {

    public enum FcmTag {
        NEWS("news_tag"),
        /**
         * Each constant reads and writes exactly the key given here, which differs from its own
         * name. Renaming a key discards the choice already stored under the old key.
         */
        MATCH_GOALS("match_highlights_tag"),
        MATCH_HIGHLIGHTS("match_day_tag"),
        MATCHDAY("live_tag");

        private String mPrefKey;

        FcmTag(String prefKey) {
            mPrefKey = prefKey;
        }
    }

    public FcmPreferences(Context context) {
        super(context);
    }

    // ===========================================================
    // Prefs data
    // ===========================================================

    @Override
    public String getPreferencesName() {
        return "gcm_preferences";
    }

    @Override
    public int getPreferencesMode() {
        return Context.MODE_PRIVATE;
    }

    // ===========================================================
    // Getter and Setter
    // ===========================================================

    //"key_register_id"
    String getRegistrationId() {
        // Returns null until setRegistrationId has stored a token.
        return preferences.getString("key_register_id", null);
    }

    //tags
    public boolean isTagEnabled(FcmTag tag) {
        // Defaults to true, so every tag is on for a user who has never changed it.
        return preferences.getBoolean(tag.mPrefKey, true);
    }

    public void setTagEnabled(FcmTag tag, boolean isEnabled) {
        // The key comes from the enum constant, so the setting and isTagEnabled always use the
        // same key.
        edit(editor -> editor.putBoolean(tag.mPrefKey, isEnabled));
    }

    //setters
    void setRegistrationId(final String registrationId) {
        edit(editor -> editor.putString("key_register_id", registrationId));
    }

    void setAppVersion(int appVersion) {
        edit(editor -> editor.putInt("key_registered_app_version", appVersion));
    }
}
