/*
 * Starts Firebase through its init provider and subscribes a list to the tracker's event subject.
 * It then sends four events, three while analysis tracking is on and one after switching it off,
 * and expects only the first three in the list, in order.
 */
package de.rensavo.hsv.common.tracking;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.provider.FirebaseInitProvider;

import de.rensavo.hsv.utils.PrivacyPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Events reach the tracked-events stream (and Firebase) only while analysis tracking is allowed. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseEventTrackerTest {

    @Test
    public void tracksEventsOnlyWhileAnalysisIsAllowed() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.galvimex.andhambourg.firebaseinitprovider");
        Context context = RuntimeEnvironment.getApplication();
        FirebaseEventTracker tracker = FirebaseEventTracker.getInstance(context);
        List<String> tracked = new ArrayList<>();
        // Collects each string the subject emits, in emission order.
        tracker.eventSubject.subscribe(tracked::add);

        PrivacyPreferences.getInstance().setAnalysisTrackingEnabled(true);
        tracker.trackEvent(EventName.settings, "home");
        tracker.trackPathWithBundle(EventPath.push, EventName.push, new Bundle());
        tracker.trackClick("news", "tap", "header");

        PrivacyPreferences.getInstance().setAnalysisTrackingEnabled(false);
        tracker.trackPath(EventPath.splash, EventName.splash);

        // trackClick's entry joins category, action and label in this fixed format; the splash
        // path sent while tracking was off is absent.
        assertEquals(Arrays.asList("settings", "push", "Category: news - Action: tap - Label: header"), tracked);
    }
}
