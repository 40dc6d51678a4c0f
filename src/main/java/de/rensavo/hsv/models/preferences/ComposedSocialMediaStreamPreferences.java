/*
 * Keeps boolean on/off flags for social media groups and networks in the private preferences file
 * named by prefsName. Groups use the decimal text of the group id as their key, so id 12 becomes
 * "12", while networks use the enum constant name. Any key never written reads as true.
 */
package de.rensavo.hsv.models.preferences;

import android.content.Context;

import de.rensavo.hsv.common.AbstractPreferences;
import de.rensavo.hsv.models.streams.SocialMediaNetwork;

/**
 * Composed Social Media Settings
 */
public class ComposedSocialMediaStreamPreferences extends AbstractPreferences {

    /**
     * Selects the preferences file, so instances built with different names keep separate flags.
     */
    private String prefsName;

    public ComposedSocialMediaStreamPreferences(Context context, String prefsName) {
        super(context);
        this.prefsName = prefsName;
    }

    @Override
    public int getPreferencesMode() {
        return Context.MODE_PRIVATE;
    }

    @Override
    public String getPreferencesName() {
        return prefsName;
    }

    public void disableGroup(final Integer groupId) {
        edit((editor) -> editor.putBoolean(String.valueOf(groupId), false));
    }

    public void disableNetwork(final SocialMediaNetwork network) {
        edit((editor) -> editor.putBoolean(network.name(), false));
    }

    public void enableGroup(final Integer groupId) {
        edit((editor) -> editor.putBoolean(String.valueOf(groupId), true));
    }

    public void enableNetwork(final SocialMediaNetwork network) {
        edit((editor) -> editor.putBoolean(network.name(), true));
    }

    public boolean isGroupEnabled(final Integer groupId) {
        // A null group id becomes the key "null" through String.valueOf, so it reads that entry or
        // the true default.
        return preferences.getBoolean(String.valueOf(groupId), true);
    }

    public boolean isNetworkEnabled(final SocialMediaNetwork network) {
        return preferences.getBoolean(network.name(), true);
    }

}
