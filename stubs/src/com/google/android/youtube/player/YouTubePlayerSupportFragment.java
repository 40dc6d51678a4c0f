// Stand-in for the YouTube Android Player API's player fragment (androidx): no video service here, so its player
// only shows the id of the video it was given and keeps the style and full-screen state it was set to.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private YouTubePlayer.OnInitializedListener pendingListener;
    private TextView screen;

    /** The player is handed to the listener once the fragment has its view, as the real one waits for its service. */
    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        pendingListener = listener;
        if (screen != null) {
            deliverPlayer();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(inflater.getContext());
        return screen;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pendingListener != null) {
            deliverPlayer();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        screen = null;
    }

    private void deliverPlayer() {
        YouTubePlayer.OnInitializedListener listener = pendingListener;
        pendingListener = null;
        listener.onInitializationSuccess(this, new Player(screen), false);
    }

    private static class Player implements YouTubePlayer {
        private final TextView screen;
        private PlayerStyle style = PlayerStyle.DEFAULT;
        private boolean fullscreen;

        Player(TextView screen) {
            this.screen = screen;
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
            this.style = style;
        }

        @Override
        public void cueVideo(String videoId) {
            screen.setText(videoId);
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            this.fullscreen = fullscreen;
        }
    }
}
