/*
 * Checks, under Robolectric, what the application's onCreate leaves behind. The static instance
 * accessor must return the running application, and a system-service lookup under the app's own
 * service name must yield an OkHttpClient. The core API client must hold club 1, plus the base URL
 * and token taken from the developer preferences.
 */
package de.rensavo.hsv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galvimex.andhambourg.HSVApplication;

import de.rallalor.core.api.EndpointConfiguration;
import de.rallalor.core.api.RallaLorApiClient;
import de.rensavo.hsv.utils.DeveloperPreferences;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest's application runs its real onCreate: the program's callers find it, its HTTP
 * client and the core API's endpoint and club.
 */
@RunWith(RobolectricTestRunner.class)
public class HSVApplicationTest {

    @Test
    public void onCreateSetsUpTheApp() {
        final HSVApplication application = (HSVApplication) RuntimeEnvironment.getApplication();

        // Identity comparison, not equals: the accessor must hand back the very object Robolectric
        // created.
        assertTrue(HSVApplication.getInstance() == application);
        assertTrue(application.getSystemService(HSVApplication.OKHTTP_SERVICE_NAME) instanceof OkHttpClient);
        assertEquals(1, RallaLorApiClient.getClubId());
        // Both sides read the same preferences, so this holds for whatever URL and key are stored,
        // not for fixed values.
        assertEquals(DeveloperPreferences.getInstance(application).getApiUrl(), EndpointConfiguration.baseUrl);
        assertEquals(DeveloperPreferences.getInstance(application).getApiKey(), EndpointConfiguration.authToken);
    }
}
