// Stand-in for the YouTube Android Player API: the outcome of a player or service check.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING
}
