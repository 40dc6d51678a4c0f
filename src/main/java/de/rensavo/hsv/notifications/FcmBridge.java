/*
 * Registers the device for Firebase push messages through a lazily created singleton. start() runs
 * one chain on an io thread: fetch the FCM token, store it and the app version code in
 * FcmPreferences, publish it on tokenSubject, turn the four tag switches into a list of tag names,
 * and send the stored registration id with those tags to the API. The API response is published on
 * responseSubject and failures on errorSubject. As BehaviorSubjects, these replay their latest
 * value to anyone who subscribes later. reset() drops the singleton so that the next getInstance
 * builds a fresh one.
 */
package de.rensavo.hsv.notifications;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import de.rensavo.hsv.models.live.MatchDayModel;
import de.rensavo.hsv.models.preferences.UserPreferences;
import de.rallalor.core.api.RallaLorApiClient;
import de.rallalor.core.api.models.network.Match;
import de.rallalor.core.api.models.network.push.Device;
import de.rallalor.core.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

/**
 * Class for handling connection between FCM and this app.
 */
public class FcmBridge {

    /**
     * Created by the first getInstance call and set back to null by reset.
     */
    private static FcmBridge instance;

    private FcmPreferences preferences;
    private FirebaseMessaging firebaseMessaging;
    private Context context;

    /**
     * Receives each token fetched by startRegistration. A new subscriber gets the latest token at
     * once.
     */
    public BehaviorSubject<String> tokenSubject;
    /**
     * Receives the Retrofit response of each device registration call.
     */
    public BehaviorSubject<Response<Void>> responseSubject;
    /**
     * Receives errors from both the token and tag chain and the registration call itself, so it
     * may emit on the io thread or on the main thread.
     */
    public BehaviorSubject<Throwable> errorSubject;

    private FcmBridge(Context context) {
        this.tokenSubject = BehaviorSubject.create();
        this.responseSubject = BehaviorSubject.create();
        this.errorSubject = BehaviorSubject.create();

        // Only the application context is kept, so the long-lived singleton holds no reference to
        // the Activity or Service that was passed in.
        this.context = context.getApplicationContext();
        preferences = new FcmPreferences(this.context);
        FirebaseMessaging.getInstance();
    }

    // ===========================================================
    //  REGISTERING
    // ===========================================================

    /**
     * Registers the current device together with its push tags at the API.
     */
    private void registerDevice(Context context, final String registrationId, List<String> tags) {
        // Runs on the io thread that delivered the tags. Only the API result below is switched to
        // the main thread.
        Timber.d("push FCM amount of tags: %d ", tags.size());
        Timber.d("push FCM registration id:  %s", registrationId);
        Timber.d("push FCM tags: %s", TextUtils.join(", ", tags));

        // Device here is the API client's push model, built from the registration id and the tag
        // list.
        Device device = new Device(registrationId, tags);

        // A successful call reaches onRegistrationResponse. A failure is logged and published
        // on errorSubject.
        RallaLorApiClient.getApi(context).registerPushNotificationDevice(device).observeOn(AndroidSchedulers.mainThread()).subscribe(this::onRegistrationResponse, throwable -> {
            errorSubject.onNext(throwable);
            Timber.e(throwable, "push :: registerDeviceWithTags error %s", throwable.getLocalizedMessage());
        });
    }

    private void startRegistration() {
        // Steps run in this order on an io thread, because both fetchToken and collectTags block.
        // The token is saved as the registration id before the version is stored and the token is
        // published. concatMap then waits for the tag list, and registerWithTags reads the id back
        // from preferences. An exception in any step, including the token fetch, goes to
        // onRegistrationError, and no registration call is made.
        Observable.fromCallable(this::fetchToken).doOnNext(preferences::setRegistrationId).doOnNext(this::saveAppVersion).doOnNext(tokenSubject::onNext).concatMap(this::loadTags).subscribeOn(Schedulers.io()).subscribe(this::registerWithTags, this::onRegistrationError);
    }

    // ============================================================================================
    // Status methods
    // ============================================================================================

    private void onRegistrationError(Throwable throwable) {
        errorSubject.onNext(throwable);
        Timber.e(throwable, "push :: registerDeviceWithTags registerInBackground %s", throwable.getLocalizedMessage());
    }

    /**
     * A response with an error HTTP status still arrives here, because Retrofit reports it as a
     * Response rather than as an error.
     */
    private void onRegistrationResponse(Response response) {
        responseSubject.onNext(response);
        Timber.d("push :: FCM response %s", response);
    }

    /**
     * Reset the instance of the bridge. Will cause new instance to be created on later calls of {@link #getInstance(Context)}
     */
    public static void reset() {
        // Nulls the fields of the old instance so that a caller still holding it keeps no context
        // or preferences. Such a held instance must not be started again after reset.
        if (instance != null) {
            instance.firebaseMessaging = null;
            instance.context = null;
            instance.preferences = null;
        }

        instance = null;
    }

    /**
     * Steps:
     * 1) build a list of observables for all the tag preferences
     * 2) zip them
     * 3) collect all tags
     */
    private Observable<List<String>> buildTagsObservable(FcmPreferences preferences) {
        // Each flag is read only when the zip is subscribed, so values changed after this method
        // returns are still picked up. A flag that was never stored reads as enabled.
        Observable<Boolean> newsTag = Observable.fromCallable(() -> preferences.isTagEnabled(FcmPreferences.FcmTag.NEWS));
        Observable<Boolean> matchTag = Observable.fromCallable(() -> preferences.isTagEnabled(FcmPreferences.FcmTag.MATCH_HIGHLIGHTS));
        Observable<Boolean> teamTag = Observable.fromCallable(() -> preferences.isTagEnabled(FcmPreferences.FcmTag.MATCH_GOALS));
        Observable<Boolean> matchDayTag = Observable.fromCallable(() -> preferences.isTagEnabled(FcmPreferences.FcmTag.MATCHDAY));

        // Each source emits one value and completes, so the zip emits a single tag list.
        return Observable.zip(newsTag, matchTag, teamTag, matchDayTag, (aNewsTag, aMatchTag, aTeamTag, aMatchDayTag) -> collectTags(aNewsTag, aMatchTag, aTeamTag, aMatchDayTag));
    }

    // ============================================================================================
    // Tag methods
    // ============================================================================================

    public static FcmBridge getInstance(Context context) {
        // The context is used only on first creation. Later calls return the existing instance and
        // ignore the context they pass.
        if (instance == null) {
            instance = new FcmBridge(context);
        }

        return instance;
    }

    /**
     * The tag name depends only on the user audience stored in UserPreferences, so every match
     * yields the same name.
     */
    private String getMatchTagName(Match match) {
        return UserPreferences.getInstance(context).getUserAudience().getFcmTagName();
    }

    /**
     * Highlights and goals are exclusive: with both enabled, only "hsv_match_highlights" is added.
     * Example: news on, highlights off, goals on and matchday off gives ["hsv_news",
     * "hsv_match_goals"].
     */
    private List collectTags(Boolean newsTag, Boolean matchTag, Boolean teamTag, Boolean matchDayTag) {
        List<String> tags = new ArrayList<>();

        if (newsTag) {
            tags.add("hsv_news");
        }

        if (matchTag) {
            tags.add("hsv_match_highlights");
        } else if (teamTag) {
            tags.add("hsv_match_goals");
        }

        if (matchDayTag) {
            // Blocks the io thread of startRegistration until the first non-null match arrives
            // from loadNextMatches or, after that, from matchSubject. If none comes within 2000
            // ms, or an error occurs, the result is null.
            String tag = Observable.concat(MatchDayModel.getInstance(context).loadNextMatches(), MatchDayModel.getInstance(context).matchSubject).filter(match -> match != null).map(match -> this.getMatchTagName(match)).timeout(2000, TimeUnit.MILLISECONDS).onErrorResumeNext(throwable -> Observable.just(null)).toBlocking().first();

            // A null tag, from the timeout, an error or a null audience tag name, leaves the
            // matchday tag out of the list.
            if (tag != null) {
                tags.add(tag);
            }
        }

        return tags;
    }

    /**
     * Gets the current registration ID for application on FCM service.
     *
     * @return registration ID
     */
    private String fetchToken() throws Exception {
        // getToken blocks on network I/O, which is why the chain is subscribed on Schedulers.io().
        // It throws when no token can be obtained.
        FirebaseInstanceId instanceID = FirebaseInstanceId.getInstance();
        return instanceID.getToken(getSenderId(), "FCM");
    }

    private void saveAppVersion(String token) {
        // Stores the installed app's version code under key_registered_app_version right after the
        // new token is saved.
        preferences.setAppVersion(DeviceUtils.getVersionCode(context));
    }

    private Observable<List<String>> loadTags(String token) {
        // Builds a new tag observable on each call, so flags changed since the last registration
        // take effect at the next start().
        return buildTagsObservable(preferences);
    }

    private void registerWithTags(List tags) {
        // The id read here was stored by the earlier doOnNext in the same chain, so it is the
        // token just fetched.
        registerDevice(context, preferences.getRegistrationId(), tags);
    }

    public void start() {
        // Each call starts a separate registration chain. Two quick calls therefore fetch the
        // token and register twice.
        startRegistration();
    }

    /**
     * Sender id passed to getToken as the authorized entity for the FCM scope.
     */
    private String getSenderId() {
        return "YOUR_FCM_SENDER_ID";
    }
}
