package de.rensavo.hsv.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.galvimex.andhambourg.HSVApplication;

import de.rensavo.hsv.common.AbstractPreferences;

/**
 * Can be used to access and store privacy preferences in an application wide shared instance.
 */
@SuppressLint("ApplySharedPref")
public class PrivacyPreferences extends AbstractPreferences
{
    /**
     * @return The shared instance.
     */
    @NonNull
    public static PrivacyPreferences getInstance()
    {
        // The holder class is initialized on the first call, so the instance is created lazily and
        // only once by class initialization.
        return SingletonHolder.instance;
    }

    /**
     * The singleton holder.
     */
    private static class SingletonHolder
    {
        /**
         * HSVApplication.getInstance() must already return the application when this is first
         * accessed.
         */
        @NonNull
        private static final PrivacyPreferences instance = new PrivacyPreferences(HSVApplication.getInstance());
    }

    /**
     * @return True if user has granted analysis tracking permission.
     */
    public boolean isAnalysisTrackingEnabled()
    {
        // Both tracking flags default to false until the user sets them.
        return preferences.getBoolean("ANALYSIS_TRACKING_ENABLED", false);
    }

    /**
     * @return True if user has granted crashlytics tracking permission.
     */
    public boolean isCrashlyticsTrackingEnabled()
    {
        return preferences.getBoolean("CRASHLYTICS_TRACKING_ENABLED", false);
    }

    /**
     * Sets a flag indicating if user has granted analysis tracking permission.
     */
    public void setAnalysisTrackingEnabled(boolean value)
    {
        // commit writes synchronously, so the value is persisted when this returns; the
        // class-level SuppressLint covers this use of commit.
        preferences.edit()
                .putBoolean("ANALYSIS_TRACKING_ENABLED", value)
                .commit();
    }

    /**
     * Sets a flag indicating if user has granted crashlytics permission or not.
     */
    public void setCrashlyticsTrackingEnabled(boolean value)
    {
        preferences.edit()
                .putBoolean("CRASHLYTICS_TRACKING_ENABLED", value)
                .commit();
    }

    /**
     * Private constructor.
     */
    private PrivacyPreferences(@NonNull Context context)
    {
        super(context);
    }

    @Override
    public String getPreferencesName()
    {
        return "privacy_preferences";
    }
}
