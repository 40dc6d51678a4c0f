package de.rensavo.hsv.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.google.firebase.provider.FirebaseInitProvider;

import de.rensavo.hsv.fragments.MockApi;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Registration for pushes. The token comes from Google Play services, which the test host lacks: the
 * bridge then reports the failure to its listeners and registers nothing at notifications/devices.
 */
@RunWith(RobolectricTestRunner.class)
public class FcmBridgeTest {

    private MockApi api;

    @After
    public void tearDown() throws Exception {
        FcmBridge.reset();
        api.server.shutdown();
    }

    @Test
    public void startWithoutTokenReportsErrorAndRegistersNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.galvimex.andhambourg.firebaseinitprovider");
        api = new MockApi().json("/notifications/devices", "").start(context);

        FcmBridge bridge = FcmBridge.getInstance(context);
        bridge.start();

        assertNotNull("the failed token fetch was not reported", bridge.errorSubject.timeout(10, TimeUnit.SECONDS).toBlocking().first());
        assertEquals(null, api.server.takeRequest(500, TimeUnit.MILLISECONDS));
    }
}
