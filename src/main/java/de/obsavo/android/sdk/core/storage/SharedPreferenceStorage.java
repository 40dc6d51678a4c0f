/*
 * Persists the user token and the last advertisement timestamp in a caller-supplied
 * SharedPreferences instance under two fixed keys. Reads return defaults when a key is absent.
 * Writes use commit, so they block until stored and report success as a boolean.
 */
package de.obsavo.android.sdk.core.storage;

import android.content.SharedPreferences;

import de.obsavo.android.sdk.core.util.Optional;

/**
 * {@link Storage} implementation based on shared preferences
 */
public class SharedPreferenceStorage implements Storage {

    private static final String USER_TOKEN_KEY = "user_token";
    private static final String ADVERTISEMENT_PLAY_TIME_STAMP = "advertisement_played_time_stamp";

    private final SharedPreferences sharedPreferences;

    public SharedPreferenceStorage(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public Optional<String> findUserToken() {
        // Checking contains first lets a missing key map to an empty Optional instead of a null
        // default.
        if (sharedPreferences.contains(USER_TOKEN_KEY)) {
            return Optional.of(sharedPreferences.getString(USER_TOKEN_KEY, null));
        }  else {
            return Optional.empty();
        }
    }

    @Override
    public Long getLastAdvertisementPlayedTimeStamp() {
        // Returns 0 when no timestamp was ever stored, boxed into a Long, so it is not null.
        return sharedPreferences.getLong(ADVERTISEMENT_PLAY_TIME_STAMP, 0);
    }

    @Override
    public boolean setLastAdvertisementPlayedTimeStamp(long timeStamp) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(ADVERTISEMENT_PLAY_TIME_STAMP, timeStamp);
        // Writes synchronously and returns false if the write fails.
        return editor.commit();
    }

    @Override
    public boolean setUserToken(String userToken) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(USER_TOKEN_KEY, userToken);
        // Same synchronous commit as the timestamp setter; returns false if the token could not be
        // written.
        return editor.commit();
    }
    
}
