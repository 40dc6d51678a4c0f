/*
 * Carries a single full-screen flag, set in the constructor and read through getFullScreen.
 */
package de.rensavo.hsv.events;

public class FullScreenEvent {
    private boolean fullScreen;

    public FullScreenEvent(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean getFullScreen() {
        return fullScreen;
    }
}
