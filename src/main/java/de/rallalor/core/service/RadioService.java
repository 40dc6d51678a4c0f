/*
 * Plays a preroll URL and then a stream URL through a MediaPlayer inside an Android service, and
 * publishes its progress through a static RadioState and one static listener. onStartCommand reads
 * both URLs from intent extras and lets handleIntent act on the action. Unless the action stopped
 * the service or the state is already PLAYING, it calls startPlayback, which prepares the player
 * asynchronously. onPrepared requests audio focus, and managePlayOrder starts the player and
 * advances adState. onCompletion moves from the preroll to the stream, and stops the service once
 * the stream ends.
 */
package de.rallalor.core.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import de.rallalor.core.R;

import java.io.IOException;

import timber.log.Timber;

/*
    The radio service is created to have a own controller for the radio functions
 */
@SuppressWarnings("ConstantConditions")
public class RadioService extends Service implements
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener,
        AudioManager.OnAudioFocusChangeListener {
    /**
     * Static, so getRadioState and setRadioState work without an instance and the value outlives
     * any one service object; it starts as PAUSED.
     */
    private static RadioState radioState = RadioState.PAUSED;
    /**
     * Preroll progress moves NOT_PLAYED to PLAYING in managePlayOrder, then PLAYING to PLAYED in
     * onCompletion; releaseResources only resets PLAYING, so once the preroll has finished, later
     * starts go straight to the stream.
     */
    private static AdState adState = AdState.NOT_PLAYED;
    /**
     * A single listener is shared by all instances, and setting a new one replaces the old one.
     */
    private static OnStateChangeListener stateListener;
    /**
     * Both URLs are overwritten from the extras on every non-null start intent, and become null
     * when an extra is absent.
     */
    private String streamUrl;
    private String prerollUrl;

    private final IBinder binder = new LocalBinder();
    /**
     * Held only while a source is loading or playing, and replaced on each startPlayback.
     */
    private WifiManager.WifiLock wifiLock;
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;

    public RadioService() {
        streamUrl = "";
        prerollUrl = "";
    }

    public static RadioState getRadioState() {
        Timber.d("radio service getState %s", radioState);
        return radioState;
    }

    /*
        handle the intent and return if we have to ignore (don't stop) or not
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private boolean handleIntent(Intent intent) {
        String action;
        Timber.d("radio service handle Intent");
        // A null intent or a missing action counts as "do not ignore", so the caller goes on to
        // start playback.
        if (intent == null || intent.getAction() == null) {
            return false;
        } else {
            action = intent.getAction();
        }
        // Actions are matched case-insensitively. PLAY only sets PAUSED and returns false, so
        // onStartCommand passes its PLAYING check and starts playback.
        if (action.equalsIgnoreCase("de.rallalor.core.service.PLAY")) {
            setRadioState(RadioState.PAUSED);
            return false;
        } else if (action.equalsIgnoreCase("de.rallalor.core.service.PAUSED")) {
            setRadioState(RadioState.PLAYING);
            releaseResources();
            stopSelf();
            return true;
        } else if (action.equalsIgnoreCase("de.rallalor.core.service.ERROR")) {
            // ERROR still returns false, so playback is started afterwards.
            setRadioState(RadioState.ERROR);
        }
        return false;
    }

    /*
        manage the play order to handle preroll or stream and other actions
     */
    private void managePlayOrder() {
        Timber.d("radio manage play order adState ---> %s", adState);
        Timber.d("radio manage play order url---> %s preroll ---> %s",streamUrl,prerollUrl);
        // In NOT_PLAYED the prepared player is replaced by a fresh preroll player and adState
        // becomes PLAYING, so the next onPrepared lands in the PLAYING branch and starts it.
        switch (adState) {
            case NOT_PLAYED:
                startPlayback();
                adState = AdState.PLAYING;
                break;
            case PLAYING:
                mediaPlayer.start();
                break;
            case PLAYED:
                mediaPlayer.start();
                break;
        }
        // Set in every branch, including NOT_PLAYED, where the new player is still preparing.
        setRadioState(RadioState.PLAYING);
    }

    /*
        start the playback of the preroll, or of the stream once the ad was PLAYED
     */
    private void startPlayback() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            String url;
            // Any adState other than PLAYED selects the preroll.
            if (adState != AdState.PLAYED) {
                url = prerollUrl;
            } else {
                url = streamUrl;
            }
            Timber.d("play radio url ----> %s", url);
            // A missing extra leaves the URL null, so the service stops without preparing
            // anything.
            if (url == null) {
                stopSelf();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build());
                } else {
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                }
                mediaPlayer.setDataSource(url);
                // A partial wake lock keeps the CPU running while the screen is off.
                mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
                mediaPlayer.setOnCompletionListener(this);
                mediaPlayer.setOnErrorListener(this);
                mediaPlayer.setOnPreparedListener(this);
                // Returns at once; onPrepared or onError follows later.
                mediaPlayer.prepareAsync();

                // The previous lock is released first, so repeated starts do not stack Wi-Fi
                // locks.
                if (wifiLock != null && wifiLock.isHeld()) {
                    wifiLock.release();
                }
                WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL, RadioService.class.getSimpleName());
                wifiLock.acquire();
                // Assigned here because onPrepared and releaseResources use it.
                audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            }
        } catch (IOException e) {
            Timber.d("radio error %s", e.getLocalizedMessage());
            stopSelf();
        }
    }

    /*
        set the state listener
     */
    public static void setStateListener(OnStateChangeListener stateListener) {
        RadioService.stateListener = stateListener;
    }

    /*
        set the current RadioState
     */
    protected static void setRadioState(final RadioState state) {
        // The state is stored first, then the listener is notified synchronously on the calling
        // thread.
        Timber.d("radio service setState::: %s", state.name());
        radioState = state;
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }

    /*
        release all active resources and reset the ad state
     */
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    private void releaseResources() {
        Timber.d("radio stopService");
        if (mediaPlayer != null) {
            // Audio focus is abandoned only when a player existed.
            mediaPlayer.release();
            if (audioManager != null) {
                audioManager.abandonAudioFocus(this);
            }
        }
        if (wifiLock != null && wifiLock.isHeld()) {
            wifiLock.release();
        }
        // An interrupted preroll plays again from the start next time, while a finished one stays
        // PLAYED.
        if ((adState == AdState.PLAYING)) {
            adState = AdState.NOT_PLAYED;
        }
        setRadioState(RadioState.PAUSED);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public void onAudioFocusChange(int focusChange) {
        Timber.d("radio onAudioFoucsChange");
        // On gain, playback resumes according to adState; on permanent loss, it pauses and gives
        // up focus. Other focus changes are ignored.
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            managePlayOrder();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            mediaPlayer.pause();
            setRadioState(RadioState.PAUSED);
            audioManager.abandonAudioFocus(this);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Timber.d("radio service onBind ");
        return binder;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        Timber.d("radio onCompletion url " + streamUrl);
        // After the preroll, the stream is loaded; after the stream, the service stops. NOT_PLAYED
        // does nothing.
        switch (adState) {
            case PLAYING:
                adState = AdState.PLAYED;
                startPlayback();
                break;
            case PLAYED:
                stopSelf();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Only API 26+ creates the channel and runs as a foreground service; older versions run as
        // a plain service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String radiosenderText = getString(R.string.string_radio_notification_header);
            String text = getString(R.string.string_radio_notification);
            NotificationChannel channel = new NotificationChannel("notification_channel_netradio", radiosenderText, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setLightColor(Color.BLUE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setDescription(text);
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(channel);
            }
            Notification serviceNotification = new NotificationCompat.Builder(this, "notification_channel_netradio")
                    .setContentTitle(radiosenderText)
                    .setContentText(text)
                    .setChannelId("notification_channel_netradio")
                    .build();

            startForeground(3, serviceNotification);
        }
    }

    @Override
    public void onDestroy() {
        Timber.d("radio onDestroy");
        releaseResources();
        super.onDestroy();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        Timber.d("radio service onError %s", i);
        setRadioState(RadioState.ERROR);
        return true;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.FROYO)
    public void onPrepared(MediaPlayer mp) {
        Timber.d("radio onPrepared");
        // If focus is denied, the player stays prepared but is never started.
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            managePlayOrder();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int i, int j) {
        // A null intent returns without touching the URLs or the state.
        if (intent == null) {
            Timber.d("intent is null return");
            return START_STICKY;
        }
        Timber.d("radio onStartCommand intent.getStringExtra(EXTRA_STREAM) " + intent.getStringExtra("de.rallalor.core.service.STREAM"));
        Timber.d("radio onStartCommand intent.getStringExtra(EXTRA_RADIO_PREROLL_STREAM) "+intent.getStringExtra("de.rallalor.core.service.PREROLL_STREAM"));
        // handleIntent runs before the extras are read, so its stop path does not depend on them.
        boolean ignore = handleIntent(intent);
        // set preroll stream and stream
        if(intent != null){
            prerollUrl = intent.getStringExtra("de.rallalor.core.service.PREROLL_STREAM");
            streamUrl = intent.getStringExtra("de.rallalor.core.service.STREAM");
        }
        // return start sticky if we already playing the service
        if (radioState  == RadioState.PLAYING) {
            Timber.d("radio sState == RadioState.PLAYING return");
            return START_STICKY;
        }
        if (!ignore) {
            // PLAYING is reported before preparation finishes.
            setRadioState(RadioState.PLAYING);
            startPlayback();
        }
        Timber.d("radio onStartCommand default return");
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent intent){
        Log.d("Netradio","onTaskRemoved");
        // Only reports CLOSED; the player and locks stay as they are.
        setRadioState(RadioState.CLOSED);
    }

    public interface OnStateChangeListener {
        void onStateChanged(RadioState state);
    }

    private enum AdState {
        NOT_PLAYED, PLAYING, PLAYED
    }

    public enum RadioState {
        PLAYING,
        PAUSED,
        ERROR,
        CLOSED
    }

    public class LocalBinder extends Binder {
    }
}
