/*
 * Shows two switches filled from PrivacyPreferences and writes both back only when the save button
 * is tapped, then closes. Leaving the screen any other way keeps the stored choice.
 */
package de.rensavo.hsv.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.common.OrientationUtil;
import de.rensavo.hsv.utils.PrivacyPreferences;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Lets the user grant or refuse analysis and crash tracking. The choice is stored on save;
 * FirebaseEventTracker reads it for every event and MainActivity hands it to Firebase.
 */
public class ConsentManagerActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context so that its interceptors apply to every view this
        // activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_consent_manager);
        OrientationUtil.enforcePortraitUnlessLandscape(this);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // getSupportActionBar is non-null here only because the toolbar was set as the action bar
        // just before.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final PrivacyPreferences preferences = PrivacyPreferences.getInstance();
        final SwitchCompat analysis = findViewById(R.id.consent_analysis_switch);
        final SwitchCompat crashlytics = findViewById(R.id.consent_crashlytics_switch);
        // The switches show the stored values, and toggling them alone stores nothing.
        analysis.setChecked(preferences.isAnalysisTrackingEnabled());
        crashlytics.setChecked(preferences.isCrashlyticsTrackingEnabled());
        findViewById(R.id.consent_save_button).setOnClickListener(view -> {
            // Both flags are written from the switches' state at the moment of the tap, before
            // finish closes the screen.
            preferences.setAnalysisTrackingEnabled(analysis.isChecked());
            preferences.setCrashlyticsTrackingEnabled(crashlytics.isChecked());
            finish();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow leaves without saving.
        if (item.getItemId() == android.R.id.home) {
            finish();
            // Returning true marks the up press as handled.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
