/*
 * Declares the injection entry points of the SDK's object graph. Each inject method fills the
 * fields of one kind of SDK object from shared instances. Initializer.create builds the only
 * implementation, DaggerComponent, around a ProvidersModule bound to the given Application.
 */
package com.dalronor.di;

import android.app.Application;

import com.dalronor.BackgroundDetector;
import com.dalronor.DalronorSdk;
import com.dalronor.sdk.InternalApplicationBootstrapper;
import com.dalronor.sdk.DalronorService;
import com.dalronor.sdk.internal.AndroidPlatform;
import com.dalronor.sdk.internal.PendingIntentStorage;
import com.dalronor.sdk.scanner.AbstractScanner;

import javax.inject.Singleton;

@Singleton
public interface Component {

    void injectBootstrapper(InternalApplicationBootstrapper internalApplicationBootstrapper);

    void injectScanner(AbstractScanner scanner);

    void injectSdk(DalronorSdk dalronorSdk);

    void injectService(DalronorService dalronorService);

    void injectBackgroundDetector(BackgroundDetector backgroundDetector);

    void injectPendingIntentStorage(PendingIntentStorage pendingIntentStorage);

    void injectAndroidPlatform(AndroidPlatform androidPlatform);

    final class Initializer {

        /**
         * Each call builds a new graph with its own caches, so two components would hold separate
         * transports, clocks and managers; create one and keep it.
         */
        public static Component create(Application application) {
            return DaggerComponent.builder()
                    .setModule(new ProvidersModule(application))
                    .build();
        }
    }
}
