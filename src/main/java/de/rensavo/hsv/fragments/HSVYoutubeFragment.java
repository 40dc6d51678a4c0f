/*
 * Embeds a YouTube player for one video and records a Firebase event each time the fragment
 * resumes. newInstance stores the video id and tracking strings both in fields and in the
 * arguments bundle, and onCreate reads them back from the bundle so a recreated fragment gets the
 * same values. initializePlayer must be called for the player to start, and on success the video
 * is cued rather than played. While resumed, the fragment listens for configuration changes
 * through MainActivity and lets the screen rotate freely, entering full screen in landscape.
 * onPause restores the orientation that onResume saved.
 */
package de.rensavo.hsv.fragments;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import de.rensavo.hsv.activities.MainActivity;
import de.rensavo.hsv.common.tracking.EventName;
import de.rensavo.hsv.common.tracking.EventPath;
import de.rensavo.hsv.common.tracking.FirebaseEventTracker;

import timber.log.Timber;

public class HSVYoutubeFragment extends YouTubePlayerSupportFragment implements YouTubePlayer.OnInitializedListener, MainActivity.ConfigurationChangedListener {
    private static final String ARG_VIDEO_ID = "videoId";
    private static final String ARG_TRACKING_ACTION = "trackingAction";
    private static final String ARG_TRACKING_LABEL = "trackingLabel";
    private String mVideoId;
    private Activity activity;
    private YouTubePlayer mYouTubePlayer;
    private int previousOrientation;
    private String trackingAction;
    private String trackingLabel;

    /**
     * The activity field is set only here. A fragment recreated by the system has it filled from
     * getActivity() in onCreate instead.
     */
    public static HSVYoutubeFragment newInstance(Activity activity, String videoId, String trackingAction, String trackingLabel) {
        HSVYoutubeFragment fragment = new HSVYoutubeFragment();
        fragment.mVideoId = videoId;
        fragment.activity = activity;
        fragment.trackingAction = trackingAction;
        fragment.trackingLabel = trackingLabel;
        Bundle args = new Bundle();
        args.putString(ARG_VIDEO_ID, videoId);
        args.putString(ARG_TRACKING_ACTION, trackingAction);
        args.putString(ARG_TRACKING_LABEL, trackingLabel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activity == null) {
            activity = getActivity();
        }
        Bundle args = getArguments();
        // Argument values overwrite the fields, so the video id and tracking strings survive
        // recreation through the no-argument constructor.
        if (args != null) {
            mVideoId = args.getString(ARG_VIDEO_ID);
            trackingAction = args.getString(ARG_TRACKING_ACTION);
            trackingLabel = args.getString(ARG_TRACKING_LABEL);
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // Kept so later orientation changes can toggle full screen on this player.
        mYouTubePlayer = youTubePlayer;
        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        // cueVideo prepares the video and waits for the user to press play instead of starting
        // playback.
        youTubePlayer.cueVideo(mVideoId);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        // Failure is only logged. mYouTubePlayer then stays null, so onConfigurationChanged does
        // nothing.
        Timber.d("The initialization of the YouTube Fragment failed");
    }

    public void initializePlayer() {
        // Passes this fragment as the listener that receives the success or failure callback.
        super.initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        if (mYouTubePlayer != null) {
            // Example: rotating to landscape sets full screen to true, while portrait or an
            // undefined orientation sets it to false.
            boolean isInFullScreen = (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
            mYouTubePlayer.setFullscreen(isInFullScreen);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).removeConfigurationListener(this);
        }
        // Puts back whatever orientation the activity requested before onResume overrode it.
        activity.setRequestedOrientation(previousOrientation);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).addConfigurationListener(this);
        }
        // Tracked on every resume, so coming back to the fragment counts again. The empty string
        // fills the fifth argument.
        FirebaseEventTracker.getInstance(activity).trackItem(EventPath.home,
                EventName.video, mVideoId, trackingAction, "", trackingLabel);
        // Saved before being overridden so onPause can restore the activity's own setting.
        // onResume and onPause must stay paired.
        previousOrientation = activity.getRequestedOrientation();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
