/*
 * Sends analytics events to both Firebase Analytics and AppCenter through one process-wide
 * instance. getInstance creates the singleton lazily and stores the latest context, which every
 * track method uses to get the FirebaseAnalytics instance. Each track method first checks the
 * analysis-tracking privacy preference and returns with only a log line when it is off. Otherwise
 * it emits a string on eventSubject, logs a Bundle to Firebase and logs a string map with mostly
 * the same keys to AppCenter. createTracker wraps this instance in a dynamic proxy, and
 * TrackingMapInvocationHelper turns calls on that proxy into trackSelectContent or trackClick.
 */
package de.rensavo.hsv.common.tracking;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.microsoft.appcenter.analytics.Analytics;

import de.rensavo.hsv.utils.PrivacyPreferences;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.subjects.PublishSubject;

import timber.log.Timber;

public class FirebaseEventTracker {
  @SuppressLint("StaticFieldLeak") private static FirebaseEventTracker instance;
  private Context context;
  /**
   * Emits one string for each tracked call after the privacy check passes. Depending on the method
   * this is the event name, the path name, the raw path or the formatted click text. Nothing is
   * emitted while tracking is disabled.
   */
  public PublishSubject<String> eventSubject = PublishSubject.create();

  /**
   * @param <T> Interface class settings
   * @return a new instance of {@code clazz}. Invocations track the path from the
   * {@code @TrackingPath} annotation or the click from {@code @TrackingClick}.
   */
  @NonNull
  public static synchronized <T> T createTracker(@NonNull Context context, Class<T> clazz) {
    return getInstance(context).createProxy(clazz);
  }

  /**
   * The proxy implements only clazz, so every interface method call lands in
   * TrackingMapInvocationHelper.invoke with this tracker. Methods without a tracking annotation do
   * nothing and return null.
   */
  private <T> T createProxy(Class<T> clazz) {
    return (T) Proxy.newProxyInstance(
        clazz.getClassLoader(),
        new Class[] { clazz },
        new TrackingMapInvocationHelper(this)
    );
  }

  /**
   * @return a singleton instance of {@link FirebaseEventTracker}
   */
  public static synchronized FirebaseEventTracker getInstance(Context context) {
    // Creation is lazy, and the synchronized method makes concurrent first calls share one
    // instance.
    if (instance == null) {
      instance = new FirebaseEventTracker();
    }

    // The context is replaced on every call
    instance.context = context;

    return instance;
  }

  /**
   * Tracks an event in Firebase
   */
  public void trackEvent(@NonNull EventName eventName, @NonNull String source) {
    if (!PrivacyPreferences.getInstance().isAnalysisTrackingEnabled()) {
      Timber.i("Not tracking " + eventName + ": analytics disabled");
      return;
    }

    // Subscribers receive only the event name; the source is not part of the emitted value.
    eventSubject.onNext(eventName.name());
    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

    // GA
    Bundle bundle = new Bundle();
    bundle.putString("source", source);
    mFirebaseAnalytics.logEvent(eventName.name(), bundle);

    // AppCenter
    Map<String, String> target = new HashMap<>();
    target.put("source", source);
    Analytics.trackEvent(eventName.name(), target, 1);
  }

  /**
   * Tracks a Screen in Firebase
   */
  public void trackPath(@NonNull EventPath eventPath, @NonNull EventName eventName) {
    if (!PrivacyPreferences.getInstance().isAnalysisTrackingEnabled()) {
      Timber.i("Not tracking " + eventName + ": analytics disabled");
      return;
    }

    eventSubject.onNext(eventPath.name());
    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

    // GA
    Bundle bundle = new Bundle();
    bundle.putString("path", eventPath.name());
    mFirebaseAnalytics.logEvent(eventName.name(), bundle);

    // AppCenter
    Map<String, String> target = new HashMap<>();
    target.put("path", eventPath.name());
    Analytics.trackEvent(eventName.name(), target, 1);
  }

  /**
   * Tracks a Screen in Firebase
   */
  public void trackPathWithBundle(@NonNull EventPath eventPath, @NonNull EventName eventName, @NonNull Bundle props) {
    if (!PrivacyPreferences.getInstance().isAnalysisTrackingEnabled()) {
      Timber.i("Not tracking " + eventName + ": analytics disabled");
      return;
    }

    eventSubject.onNext(eventPath.name());
    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

    // GA
    Bundle bundle = props;
    bundle.putString("path", eventPath.name());
    mFirebaseAnalytics.logEvent(eventName.name(), bundle);

    // AppCenter
    Map<String, String> target = new HashMap<>();
    // AppCenter receives only the path; the entries of props go to Firebase alone.
    target.put("path", eventPath.name());
    Analytics.trackEvent(eventName.name(), target, 1);
  }

  /**
   * Sends item details under path, item_id, title, content_type and source to both backends, and
   * emits only the path name on eventSubject.
   */
  public void trackItem(@NonNull EventPath eventPath, @NonNull EventName eventName, @NonNull String itemId, @NonNull String title, @NonNull String contentType, @NonNull String source) {
    if (!PrivacyPreferences.getInstance().isAnalysisTrackingEnabled()) {
      Timber.i("Not tracking " + eventName + ": analytics disabled");
      return;
    }

    eventSubject.onNext(eventPath.name());
    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

    // GA
    Bundle bundle = new Bundle();
    bundle.putString("path", eventPath.name());
    bundle.putString("item_id", itemId);
    bundle.putString("title", title);
    bundle.putString("content_type", contentType);
    bundle.putString("source", source);
    mFirebaseAnalytics.logEvent(eventName.name(), bundle);

    // AppCenter
    Map<String, String> target = new HashMap<>();
    target.put("path", eventPath.name());
    target.put("item_id", itemId);
    target.put("title", title);
    target.put("content_type", contentType);
    target.put("source", source);
    Analytics.trackEvent(eventName.name(), target, 1);
  }

  /**
   * Tracks a simple event in Firebase
   */
  public void trackSelectContent(@NonNull String path) {
    if (!PrivacyPreferences.getInstance().isAnalysisTrackingEnabled()) {
      Timber.i("Not tracking " + path + ": analytics disabled");
      return;
    }

    eventSubject.onNext(path);
    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

    // GA
    Bundle bundle = new Bundle();
    bundle.putString("path", path);
    // Logged under Firebase's standard select_content event rather than a custom name. All
    // proxy-tracked paths therefore share that one event and are told apart by path.
    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

    // AppCenter
    Map<String, String> target = new HashMap<>();
    target.put("path", path);
    Analytics.trackEvent(FirebaseAnalytics.Event.SELECT_CONTENT, target, 1);
  }

  public void trackClick(@NonNull String category, @NonNull String action, @NonNull String label) {
    if (!PrivacyPreferences.getInstance().isAnalysisTrackingEnabled()) {
      Timber.i("Not tracking " + category + ", " + action + "," + label + ": analytics disabled");
      return;
    }

    // For example, category "news", action "tap" and label "share" become "Category: news -
    // Action: tap - Label: share". This text is only logged and emitted; it is not sent to either
    // backend.
    String trackedPath = String.format(Locale.ENGLISH, "Category: %s - Action: %s - Label: %s", category, action, label);
    Timber.d("track click ->: %s", trackedPath);
    eventSubject.onNext(trackedPath);
    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

    // GA
    Bundle bundle = new Bundle();
    // The label is stored as item name and the action as content type, so reports must be read
    // with that mapping.
    bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, category);
    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, label);
    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, action);
    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

    // AppCenter
    Map<String, String> target = new HashMap<>();
    target.put(FirebaseAnalytics.Param.ITEM_CATEGORY, category);
    target.put(FirebaseAnalytics.Param.ITEM_NAME, label);
    target.put(FirebaseAnalytics.Param.CONTENT_TYPE, action);
    Analytics.trackEvent(FirebaseAnalytics.Event.SELECT_CONTENT, target, 1);
  }


}
