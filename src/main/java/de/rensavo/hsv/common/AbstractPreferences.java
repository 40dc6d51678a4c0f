/*
 * Wraps one SharedPreferences file whose name the subclass chooses. It is opened in the
 * constructor with the subclass's mode, private unless overridden. edit hands a writer the editor,
 * then applies all of its changes asynchronously in one batch.
 */
package de.rensavo.hsv.common;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * An abstract superclass for all types of preferences, which may be comfortably extended by
 * preferences classes.
 */
public abstract class AbstractPreferences {

    protected SharedPreferences preferences;

    public AbstractPreferences(@NonNull Context context) {
        // getPreferencesName and getPreferencesMode run here, inside the superclass constructor,
        // so overrides must not rely on subclass fields, which are not yet set.
        preferences = context.getSharedPreferences(getPreferencesName(), this.getPreferencesMode());
    }

    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void edit(PreferencesWriter writer) {
        SharedPreferences.Editor editor = preferences.edit();
        writer.write(editor);
        editor.apply();
    }

    public abstract String getPreferencesName();

    public int getPreferencesMode() {
        return Context.MODE_PRIVATE;
    }

    public interface PreferencesWriter {
        void write(SharedPreferences.Editor editor);
    }


}
