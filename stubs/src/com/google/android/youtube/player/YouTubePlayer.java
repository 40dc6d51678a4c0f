// Stand-in for the YouTube Android Player API: the player the app cues videos in.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    enum PlayerStyle { DEFAULT, MINIMAL, CHROMELESS }

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }

    void setPlayerStyle(PlayerStyle style);

    void cueVideo(String videoId);

    void setFullscreen(boolean fullscreen);
}
