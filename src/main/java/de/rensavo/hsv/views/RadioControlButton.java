/*
 * Gives the AbstractRadioControlButton base the app's radio artwork, icons, stream URLs and
 * notification intent, and tracks play and pause events with Firebase. Callers set the URLs and
 * the tracking source through setters; the URL getters log them and return them unchanged.
 * onStateChanged tracks only PAUSED and PLAYING, each tagged with the current tracking source.
 */
package de.rensavo.hsv.views;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;

import com.galvimex.andhambourg.R;

import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;
import de.rensavo.hsv.utils.DeveloperPreferences;
import de.rallalor.core.service.RadioService;
import de.rallalor.core.view.AbstractRadioControlButton;

import timber.log.Timber;

public class RadioControlButton extends AbstractRadioControlButton
        implements AbstractRadioControlButton.onRadioStateChanged {

    private String radioUrl;

    private String radioPreRollUrl;

    private String trackingSource;

    public RadioControlButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioControlButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // This default source goes with every event until setTrackingSource replaces it.
        trackingSource = "netradio alert";
    }

    private void trackEvent(String action) {
        Bundle params = new Bundle();
        params.putString("action", action);
        params.putString("source", trackingSource);

        // Each event is tracked under the matchcenter path and the netradio name, with the action
        // and source passed as bundle parameters.
        FirebaseEventTracker.getInstance(getContext()).trackPathWithBundle(EventPath.matchcenter, EventName.netradio, params);
    }

    @Override
    public int getNetRadioArtwork() {
        return R.drawable.hsv_radio_artwork;
    }

    @Override
    public int getNetRadioNotification() {
        return R.drawable.ic_statusbar_logo;
    }

    @Override
    public int getNetRadioSelector() {
        return R.drawable.radio_control_button_selector;
    }

    @Override
    public void onStateChanged(RadioService.RadioState radioState) {
        switch (radioState) {
            case PAUSED:
                trackEvent("pause");
                break;

            case PLAYING:
                trackEvent("play");
                break;

            // Any other state is not tracked.
            default:
                break;
        }
    }

    @Override
    public PendingIntent getNetRadioPendingIntent() {
        Intent notificationIntent = new Intent(this.getContext(), MainActivity.class);

        // The navigation extra is always position 0.
        int position = 0;
        notificationIntent.putExtra("de.rensavo.hsv.extraNavigateTo", position);
        // A unique action per call makes each intent differ under filterEquals; without it,
        // FLAG_UPDATE_CURRENT would only update the extras of an existing matching PendingIntent.
        notificationIntent.setAction(Long.toString(System.currentTimeMillis()));

        return PendingIntent.getActivity(getContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public String getNetRadioPreRollUrl() {
        Timber.d("radio getNetRadioPreRollUrl  " + radioPreRollUrl);
        // Returns null if setRadioPreRollUrl was never called.
        return radioPreRollUrl;
    }

    @Override
    public String getNetRadioURL() {
        Timber.d("radio getNetRadioURL  " + radioUrl);
        return radioUrl;
    }

    @Override
    public boolean useFixedStream() {
        // The flag is read from developer preferences on every call, so a changed setting applies
        // the next time it is asked for.
        return DeveloperPreferences.getInstance(getContext()).isFixedStreamEnabled();
    }

    public void setRadioPreRollUrl(String radioPreRollUrl) {
        this.radioPreRollUrl = radioPreRollUrl;
    }

    public void setRadioUrl(String radioUrl) {
        this.radioUrl = radioUrl;
    }

    public void setTrackingSource(String source) {
        this.trackingSource = source;
    }
}
