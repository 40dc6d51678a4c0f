/*
 * Keeps the API URL, the API key and the developer switches in the inherited preferences store,
 * through one process-wide instance built from the application context. Getters fall back to fixed
 * defaults: DEFAULT_API_URL, DEFAULT_API_KEY, and false for every switch. Setters write through
 * edit().apply(). Only the staging switch is also copied into the core library's APIPreferences,
 * so the two stores agree on it only when it is changed through setStagingEnabled. Several getters
 * are aliases of others.
 */
package de.rensavo.hsv.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import de.rensavo.hsv.common.AbstractPreferences;
import de.rallalor.core.utils.preferences.APIPreferences;

/**
 * The API endpoint and the developer switches of the settings screen.
 */
public class DeveloperPreferences extends AbstractPreferences {

    /**
     * The club data API. Retrofit needs the trailing "/".
     */
    public static final String DEFAULT_API_URL = "http://127.0.0.1:8080/";

    public static final String DEFAULT_API_KEY = "hsv-app-token";

    /**
     * These strings are the stored keys; renaming one makes values saved under the old name
     * unreachable, and the getter returns its default.
     */
    public static final String KEY_API_URL = "api_url";
    public static final String KEY_API_KEY = "api_key";
    public static final String KEY_STAGING_ENABLED = "staging_enabled";
    public static final String KEY_NETRADIO_TEST_STREAM_ENABLED = "netradio_test_stream_enabled";
    public static final String KEY_MD_ACCESS_ENABLED = "md_access_enabled";
    public static final String KEY_SKIP_SPLASH_SCREEN_ENABLED = "skip_splash_screen_enabled";
    public static final String KEY_TRACKING_INDICATOR_ENABLED = "tracking_indicator_enabled";
    public static final String KEY_LIVE_PRESENTER_ENABLED = "live_presenter_enabled";
    public static final String KEY_FIXED_STREAM_ENABLED = "fixed_stream_enabled";

    private static DeveloperPreferences instance;

    /**
     * The core library reads the staging choice from its own preferences.
     */
    private final APIPreferences apiPreferences;

    /**
     * Synchronized so that two threads making the first call at the same time cannot build two
     * instances; the application context keeps the singleton from holding on to an activity.
     */
    public static synchronized DeveloperPreferences getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new DeveloperPreferences(context.getApplicationContext());
        }
        return instance;
    }

    protected DeveloperPreferences(@NonNull Context context) {
        super(context);
        // When built through getInstance, this gets the same application context as the inherited
        // store.
        apiPreferences = new APIPreferences(context);
    }

    @Override
    public String getPreferencesName() {
        // The name of the backing store; changing it starts every value from its default.
        return "developer_preferences";
    }

    public String getApiUrl() {
        return preferences.getString(KEY_API_URL, DEFAULT_API_URL);
    }

    public String getApiKey() {
        return preferences.getString(KEY_API_KEY, DEFAULT_API_KEY);
    }

    /**
     * Developer mode shows the tracked events, as the tracking indicator switch does.
     */
    public boolean isDeveloperModeEnabled() {
        // There is no key of its own for this, so switching the tracking indicator on also turns
        // developer mode on.
        return isTrackingIndicatorEnabled();
    }

    public boolean isStagingEnabled() {
        return preferences.getBoolean(KEY_STAGING_ENABLED, false);
    }

    /**
     * Both stores are written: TournamentUtils reads this class's copy to add the staging friendly
     * id, while the core library reads APIPreferences.
     */
    public void setStagingEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_STAGING_ENABLED, enabled).apply();
        apiPreferences.setUseStagingApi(enabled);
    }

    public boolean isNetradioTestStreamEnabled() {
        return preferences.getBoolean(KEY_NETRADIO_TEST_STREAM_ENABLED, false);
    }

    public void setNetradioTestStreamEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_NETRADIO_TEST_STREAM_ENABLED, enabled).apply();
    }

    public boolean isMdAccessEnabled() {
        return preferences.getBoolean(KEY_MD_ACCESS_ENABLED, false);
    }

    /**
     * Alias of isMdAccessEnabled; both read the same key.
     */
    public boolean isMatchDayAccessEnabled() {
        return isMdAccessEnabled();
    }

    public void setMdAccessEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_MD_ACCESS_ENABLED, enabled).apply();
    }

    public boolean isSkipSplashScreenEnabled() {
        return preferences.getBoolean(KEY_SKIP_SPLASH_SCREEN_ENABLED, false);
    }

    /**
     * Alias of isSkipSplashScreenEnabled.
     */
    public boolean shouldSkipSplashScreen() {
        return isSkipSplashScreenEnabled();
    }

    public void setSkipSplashScreenEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_SKIP_SPLASH_SCREEN_ENABLED, enabled).apply();
    }

    public boolean isTrackingIndicatorEnabled() {
        return preferences.getBoolean(KEY_TRACKING_INDICATOR_ENABLED, false);
    }

    public void setTrackingIndicatorEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_TRACKING_INDICATOR_ENABLED, enabled).apply();
    }

    public boolean isLivePresenterEnabled() {
        return preferences.getBoolean(KEY_LIVE_PRESENTER_ENABLED, false);
    }

    public void setLivePresenterEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_LIVE_PRESENTER_ENABLED, enabled).apply();
    }

    public boolean isFixedStreamEnabled() {
        return preferences.getBoolean(KEY_FIXED_STREAM_ENABLED, false);
    }
}
