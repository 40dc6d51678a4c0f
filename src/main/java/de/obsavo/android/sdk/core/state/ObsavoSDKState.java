/*
 * Builds the SDK's shared object graph once in the constructor, then runs a login/logout lifecycle
 * on top of it. The constructor wires REST callers, the session token manager, the stream
 * containers, the delayed event queue and the push processors, so MQTT messages from the push
 * client reach the stream, spot and chat processors. onInitialize sets the max delay and creates
 * the refresher and listener factory, which need the customer token and storage. It then
 * authenticates, and on success the session logs in, the user token is stored, streams are loaded,
 * and push and token refresh start. onTerminate logs out, clears streams and stops push and token
 * refresh.
 */
package de.obsavo.android.sdk.core.state;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.obsavo.android.sdk.audio.delay.DelayTimeContainer;
import de.obsavo.android.sdk.audio.delay.DelayedLivestreamPushProcessor;
import de.obsavo.android.sdk.audio.delay.event.queue.ConcurrentDelayedEventQueue;
import de.obsavo.android.sdk.audio.delay.event.queue.DelayedEventQueue;
import de.obsavo.android.sdk.chat.Chat;
import de.obsavo.android.sdk.chat.ObsavoChat;
import de.obsavo.android.sdk.chat.push.ChatMessageProcessor;
import de.obsavo.android.sdk.chat.push.ChatRoomProcessor;
import de.obsavo.android.sdk.communication.server.config.ObsavoServerConfigContainer;
import de.obsavo.android.sdk.communication.server.config.ServerConfigContainer;
import de.obsavo.android.sdk.communication.server.push.client.MqttPushClient;
import de.obsavo.android.sdk.communication.server.push.client.MqttPushClientManager;
import de.obsavo.android.sdk.communication.server.push.client.PushClient;
import de.obsavo.android.sdk.communication.server.push.message.receiver.MqttPushMessageReceiver;
import de.obsavo.android.sdk.communication.server.rest.SequenceGenerator;
import de.obsavo.android.sdk.communication.server.rest.caller.RestCallerContainer;
import de.obsavo.android.sdk.communication.server.rest.caller.RestCallerContainerImpl;
import de.obsavo.android.sdk.core.auth.SDKAuthCredentials;
import de.obsavo.android.sdk.core.auth.SDKAuthenticator;
import de.obsavo.android.sdk.core.storage.Storage;
import de.obsavo.android.sdk.core.util.Optional;
import de.obsavo.android.sdk.error.ObsavoError;
import de.obsavo.android.sdk.error.ObsavoErrorDistributor;
import de.obsavo.android.sdk.live.container.ConcurrentUserStreamContainer;
import de.obsavo.android.sdk.live.container.LiveStreamContainer;
import de.obsavo.android.sdk.live.container.ObsavoLiveStreamContainer;
import de.obsavo.android.sdk.live.container.UserStreamContainer;
import de.obsavo.android.sdk.live.listener.LiveStreamListenerFactory;
import de.obsavo.android.sdk.live.listener.ObsavoLiveStreamListenerFactory;
import de.obsavo.android.sdk.live.listener.state.LiveStreamListenerState;
import de.obsavo.android.sdk.live.listener.state.ObsavoLiveStreamListenerState;
import de.obsavo.android.sdk.live.push.UserStreamProcessor;
import de.obsavo.android.sdk.live.rating.LiveStreamRater;
import de.obsavo.android.sdk.live.rating.ObsavoStreamRater;
import de.obsavo.android.sdk.live.refresh.LiveStreamRefresher;
import de.obsavo.android.sdk.live.refresh.ObsavoStreamRefresher;
import de.obsavo.android.sdk.session.SessionTokenManager;
import de.obsavo.android.sdk.spot.push.PlayInStreamSpotProcessor;
import de.obsavo.android.sdk.spot.push.PlaySpotCommandProcessorContainer;
import de.obsavo.android.sdk.spot.push.PlaySpotGroupProcessor;
import de.obsavo.android.sdk.user.authentication.SDKSession;
import de.obsavo.android.sdk.user.authentication.UserSession;
import de.obsavo.android.sdk.user.authentication.rest.response.SDKAuthResponse;
import de.obsavo.android.sdk.version.provider.SDKVersionProvider;

/**
 * Holds the internal state of the SDK and handles login/logout of the session
 */
public class ObsavoSDKState implements SDKState {

    /**
     * Passed to DelayTimeContainer.setMaxDelay when onInitialize gets no max delay or a negative
     * one.
     */
    private static final int DEFAULT_MAX_DELAY = 300;

    /**
     * Fixed to production here; the REST, push and audio configs all come from this one container.
     */
    private final ServerConfigContainer serverConfigs = ObsavoServerConfigContainer.newInstanceForProduction();
    /**
     * One session object is shared by the REST callers, the token manager and chat; onAuthSuccess
     * logs it in and onTerminate logs it out.
     */
    private final UserSession session = new SDKSession();
    /**
     * Collects errors from the REST callers and the authentication failure path; exposed through
     * getErrorReceiving.
     */
    private final ObsavoErrorDistributor errorDistributor = new ObsavoErrorDistributor();

    private final RestCallerContainer restCallerContainer;
    private final SessionTokenManager sessionTokenManager;
    private final LiveStreamRater liveStreamRater;
    private final ObsavoLiveStreamListenerState listenerState;
    private final UserStreamContainer userStreamContainer;
    private final LiveStreamContainer liveStreamContainer;
    private final DelayedEventQueue eventQueue;
    private final PlaySpotCommandProcessorContainer commandProcessor;
    private final PushClient pushClient;
    private final Chat chat;
    private final MqttPushClientManager pushClientManager;
    private final DelayTimeContainer delayTimeContainer;

    /**
     * Not final because both are created in onInitialize; they are null before the first call,
     * replaced on each call, and not reset by onTerminate.
     */
    private LiveStreamRefresher liveStreamRefresher;
    private LiveStreamListenerFactory liveStreamListenerFactory;

    public ObsavoSDKState() {
        SDKVersionProvider versionProvider = new SDKVersionProvider();
        // Kept as the concrete type so setSessionTokenManager can be called: the token manager
        // needs this container's session token caller, and the container needs the manager, so the
        // cycle is closed in two steps.
        RestCallerContainerImpl restCallerContainerImpl = new RestCallerContainerImpl(
                serverConfigs.getRestServerConfig(),
                session,
                new SequenceGenerator(),
                errorDistributor,
                versionProvider
        );
        this.sessionTokenManager = new SessionTokenManager(session, restCallerContainerImpl.getSessionTokenRestCaller());
        restCallerContainerImpl.setSessionTokenManager(sessionTokenManager);
        this.restCallerContainer = restCallerContainerImpl;
        this.liveStreamRater = new ObsavoStreamRater(
                restCallerContainer.getUserStreamRestCaller()
        );

        this.listenerState = new ObsavoLiveStreamListenerState();
        // A single stream container is shared by the live stream container, the push processors,
        // chat, the refresher and the listener factory, so streams added from auth, push or REST
        // are seen by all of them.
        this.userStreamContainer = new ConcurrentUserStreamContainer();
        this.liveStreamContainer = new ObsavoLiveStreamContainer(userStreamContainer);
        // The event queue and the command processor container are shared by both spot processors
        // and later handed to the listener factory.
        this.eventQueue = new ConcurrentDelayedEventQueue();
        this.commandProcessor = new PlaySpotCommandProcessorContainer();
        PlayInStreamSpotProcessor playInStreamSpotProcessor = new PlayInStreamSpotProcessor(eventQueue, commandProcessor);
        PlaySpotGroupProcessor playSpotGroupProcessor = new PlaySpotGroupProcessor(eventQueue, commandProcessor);
        // Stream pushes go through UserStreamProcessor into this processor, which works with the
        // shared listener state and event queue.
        DelayedLivestreamPushProcessor delayedLiveStreamProcessor = new DelayedLivestreamPushProcessor(
                userStreamContainer,
                listenerState,
                eventQueue
        );
        UserStreamProcessor userStreamProcessor = new UserStreamProcessor(userStreamContainer, delayedLiveStreamProcessor);

        // The same push client serves chat, the push client manager and the listener factory.
        this.pushClient = new MqttPushClient(serverConfigs.getPushServerConfig());
        this.chat = new ObsavoChat(
                session,
                pushClient,
                userStreamContainer,
                restCallerContainer.getChatRestCaller()
        );
        // The cast holds because chat is always the ObsavoChat built above.
        ChatRoomProcessor chatRoomProcessor = new ChatRoomProcessor((ObsavoChat) chat);
        ChatMessageProcessor chatMessageProcessor = new ChatMessageProcessor((ObsavoChat) chat);

        // Fans incoming push messages out to the five processors built above; the manager pairs it
        // with the push client and is only started in onAuthSuccess.
        MqttPushMessageReceiver pushMessageReceiver = new MqttPushMessageReceiver(
                playInStreamSpotProcessor,
                playSpotGroupProcessor,
                userStreamProcessor,
                chatRoomProcessor,
                chatMessageProcessor
        );
        this.pushClientManager = new MqttPushClientManager(pushClient, pushMessageReceiver);

        // Its max delay is set at the start of onInitialize, before the listener factory receives
        // it.
        this.delayTimeContainer = new DelayTimeContainer();
    }

    @NonNull
    @Override
    public Chat getChat() {
        return chat;
    }

    @Override
    public @NonNull LiveStreamListenerState getListenerState() {
        return listenerState;
    }

    @Override
    public @NonNull LiveStreamContainer getLiveStreamContainer() {
        return liveStreamContainer;
    }

    @Override
    public @Nullable LiveStreamListenerFactory getLiveStreamListenerFactory() {
        return liveStreamListenerFactory;
    }

    @Override
    public @NonNull LiveStreamRater getLiveStreamRater() {
        return liveStreamRater;
    }

    @Override
    public @Nullable LiveStreamRefresher getLiveStreamRefresher() {
        return liveStreamRefresher;
    }

    @Override
    public void onInitialize(final String apiKey, final String customerToken, final Storage storage) {
        onInitialize(apiKey, customerToken, storage, DEFAULT_MAX_DELAY);
    }

    @Override
    public void onInitialize(final String apiKey, final String customerToken, final Storage storage, int maxDelay) {
        // Only negative values fall back: -1 becomes 300, while 0 is kept as 0.
        delayTimeContainer.setMaxDelay(maxDelay >= 0 ? maxDelay : DEFAULT_MAX_DELAY);

        this.liveStreamRefresher = new ObsavoStreamRefresher(
                customerToken,
                userStreamContainer,
                restCallerContainer.getUserStreamRestCaller()
        );

        this.liveStreamListenerFactory = new ObsavoLiveStreamListenerFactory(
                pushClient,
                storage,
                serverConfigs.getAudioServerConfig(),
                userStreamContainer,
                restCallerContainer.getUserStreamRestCaller(),
                restCallerContainer.getSpotRestCaller(),
                listenerState,
                commandProcessor,
                delayTimeContainer,
                eventQueue);

        // Credentials are built after the refresher and factory exist, so they are already set
        // when the authentication callback runs.
        SDKAuthCredentials authCredentials = createAuthCredentials(apiKey, customerToken, storage);
        // Result arrives through the callback: success runs onAuthSuccess, and failure only
        // publishes an authentication error to the error distributor.
        new SDKAuthenticator(restCallerContainer.getAuthenticationRestCaller()).authenticate(
                authCredentials,
                new SDKAuthenticator.Processor() {
                    @Override
                    public void onSuccess(SDKAuthResponse response) {
                        onAuthSuccess(storage, customerToken, apiKey, response);
                    }

                    @Override
                    public void onFailure() {
                        ObsavoError error = ObsavoError.authenticationError();
                        errorDistributor.publishError(error);
                    }
                }
        );
    }

    /**
     * Includes the stored user token when one exists, so a token saved by an earlier onAuthSuccess
     * is sent again; otherwise only the API key and customer token are used.
     */
    private SDKAuthCredentials createAuthCredentials(String apiKey, String customerToken, Storage storage) {
        SDKAuthCredentials authCredentials;
        Optional<String> userToken = storage.findUserToken();
        if (userToken.isPresent()) {
            authCredentials = new SDKAuthCredentials(apiKey, customerToken, userToken.get());
        } else {
            authCredentials = new SDKAuthCredentials(apiKey, customerToken);
        }
        return authCredentials;
    }

    @Override
    public void onTerminate() {
        // Logs out, drops all known streams, then stops push and session token refresh.
        this.session.onLogout();
        this.userStreamContainer.clear();
        this.pushClientManager.stop();
        sessionTokenManager.stop();
    }

    private void onAuthSuccess(Storage storage, String customerToken, String apiKey, SDKAuthResponse response) {
        // Session login comes first; the later steps use values from the same response.
        this.session.onLogin(response, customerToken, apiKey);

        String userToken = response.getUser().getUserToken();
        // Stored so the next createAuthCredentials call finds it; the boolean result of the write
        // is ignored.
        storage.setUserToken(userToken);

        userStreamContainer.addAll(response.getStreams());

        // Push starts with the same user token just stored, together with the customer token;
        // token refresh starts last.
        this.pushClientManager.start(userToken, customerToken);
        sessionTokenManager.start();
    }

    @Override
    public @NonNull ObsavoErrorDistributor getErrorReceiving() {
        return errorDistributor;
    }

}
