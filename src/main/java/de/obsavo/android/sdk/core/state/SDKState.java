/*
 * Contract for the SDK's internal state. The chat, listener state, stream container, rater and
 * error receiving accessors are non-null, while the listener factory and refresher may be null.
 * Callers pair onInitialize, with or without a max delay, with onTerminate.
 */
package de.obsavo.android.sdk.core.state;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.obsavo.android.sdk.chat.Chat;
import de.obsavo.android.sdk.core.storage.Storage;
import de.obsavo.android.sdk.error.ErrorReceiving;
import de.obsavo.android.sdk.live.container.LiveStreamContainer;
import de.obsavo.android.sdk.live.listener.LiveStreamListenerFactory;
import de.obsavo.android.sdk.live.listener.state.LiveStreamListenerState;
import de.obsavo.android.sdk.live.rating.LiveStreamRater;
import de.obsavo.android.sdk.live.refresh.LiveStreamRefresher;

/**
 * Holds the internal state of the SDK
 */
public interface SDKState {

    @NonNull
    Chat getChat();

    @NonNull
    LiveStreamListenerState getListenerState();

    @NonNull
    LiveStreamContainer getLiveStreamContainer();

    /**
     * May be null before onInitialize, since ObsavoSDKState creates it there.
     */
    @Nullable
    LiveStreamListenerFactory getLiveStreamListenerFactory();

    @NonNull
    LiveStreamRater getLiveStreamRater();

    @Nullable
    LiveStreamRefresher getLiveStreamRefresher();

    /**
     * Leaves the choice of max delay to the implementation.
     */
    void onInitialize(String apiKey, String customerToken, Storage storage);

    void onInitialize(String apiKey, String customerToken, Storage storage, int maxDelay);

    void onTerminate();

    @NonNull
    ErrorReceiving getErrorReceiving();

}
