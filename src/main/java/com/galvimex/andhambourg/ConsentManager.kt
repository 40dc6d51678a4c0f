/*
 * Holds one consent-management SDK client and turns its per-vendor consent answers into settings
 * for Firebase Analytics, Crashlytics, Smart AdServer location detection and the stored YouTube,
 * Facebook and Twitter flags. getInstance builds the client once from string resources.
 * checkConsent either opens the consent layer or, when the SDK's check reports false, applies the
 * stored answers at once. Three of the SDK callbacks also reach applyConsent through the shared
 * instance field.
 */
package com.galvimex.andhambourg

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galvimex.andhambourg.extensions.trackEvent
import com.galvimex.andhambourg.tracking.TrackingEvent
import com.smartadserver.android.library.util.SASConfiguration

import net.consentmanager.sdk.CmpManager
import net.consentmanager.sdk.consentlayer.model.CmpConfig

import timber.log.Timber

class ConsentManager private constructor(private var cmpManager: CmpManager) {

    companion object {

        @Volatile
        private var instance: ConsentManager? = null

        private fun createCmpManager(context: Context): CmpManager {
            // CmpConfig is referenced as an object, not constructed, so these assignments change
            // one shared configuration, which is then passed to createInstance.
            val config = CmpConfig
            config.id = context.getString(R.string.cm_code_id)
            config.domain = context.getString(R.string.cm_server_domain)
            config.appName = context.getString(R.string.cm_app_name)
            config.language = context.getString(R.string.cm_language)
            config.timeout = 5000
            config.debugMode = true

            // Three of the five callbacks call applyConsent through instance. instance stays null
            // until getInstance's also block runs after this call returns, so a callback fired
            // during createInstance itself does nothing.
            return CmpManager.createInstance(
                context,
                config,
                {

                },
                {
                    instance?.applyConsent(context)
                },

                {
                    instance?.applyConsent(context)
                },
                { _, _ ->
                    instance?.applyConsent(context)
                },
                {

                }
            )
        }

        /**
         * Double-checked creation: the unlocked read serves later calls, and the second read
         * inside the lock stops two threads from each building a client. The application context
         * is passed on, so the SDK and its callbacks do not keep the caller's context.
         */
        fun getInstance(context: Context) = instance ?: synchronized(this) {
            instance
                ?: ConsentManager(createCmpManager(context.applicationContext)).also { instance = it }
        }
    }

    /**
     * Each vendor id comes from a string resource and is checked with hasVendorConsent. Every SDK
     * switch and stored flag is set before any event below is tracked.
     */
    private fun applyConsent(context: Context) {
        val firebaseAnalytics = context.getString(R.string.cm_firebase_analytics_id)
        val enableCollectionFirebaseAnalytics = cmpManager.hasVendorConsent(firebaseAnalytics)
        Timber.tag("FirebaseAnalytics").i("setAnalyticsCollectionEnabled($enableCollectionFirebaseAnalytics)")

        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(enableCollectionFirebaseAnalytics)

        val smartAd = context.getString(R.string.cm_smart_ad_id)
        val enableCollectionSmartAd = cmpManager.hasVendorConsent(smartAd)
        SASConfiguration.getSharedInstance().isAutomaticLocationDetectionAllowed = enableCollectionSmartAd

        val youtubeConsent = context.getString(R.string.cm_youtube)
        SharedPrefsTracking.hasYoutubeConsent = cmpManager.hasVendorConsent(youtubeConsent)

        val facebookConsent = context.getString(R.string.cm_facebook_meta)
        SharedPrefsTracking.hasFacebookConsent = cmpManager.hasVendorConsent(facebookConsent)

        val twitterConsent = context.getString(R.string.cm_x_twitter)
        SharedPrefsTracking.hasTwitterConsent = cmpManager.hasVendorConsent(twitterConsent)

        val crashConsent = context.getString(R.string.cm_firebase_crashlytics_id)
        val enableCrashlyticsCollection = cmpManager.hasVendorConsent(crashConsent)
        Timber.tag("FirebaseCrashlytics")
            .i("isCrashlyticsCollectionEnabled = $enableCrashlyticsCollection")
        FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled = enableCrashlyticsCollection



        // init app install tracker
        if (SharedPrefsApp.isFirstLaunch) {
            // Tracked on the first launch only, once consent has been applied, and the flag is
            // cleared so later calls skip it.
            context.trackEvent(TrackingEvent.AppInstall)
            SharedPrefsApp.isFirstLaunch = false
        }

        // Sends the five vendor answers as one event on every call, so each re-application of
        // consent produces a fresh Consent event.
        context.trackEvent(
            TrackingEvent.Consent(
                mapOf(
                    "tracking_firebase" to cmpManager.hasVendorConsent(firebaseAnalytics),
                    "smartad" to cmpManager.hasVendorConsent(smartAd),
                    "youtube" to cmpManager.hasVendorConsent(youtubeConsent),
                    "facebook" to cmpManager.hasVendorConsent(facebookConsent),
                    "twitter" to cmpManager.hasVendorConsent(twitterConsent)
                )
            )
        )
    }

    fun checkConsent(
        context: Context,
        mandatory: Boolean
    ) {
        // With mandatory true the layer is opened without asking the SDK first.
        if (mandatory) {
            cmpManager.openConsentLayer(context.applicationContext)
        } else {
            cmpManager.isConsentLayerShown({
                // A false answer applies the consent already stored, and a true answer opens the
                // layer; both use the application context.
                if (!it) {
                    applyConsent(context.applicationContext)
                } else {
                    cmpManager.openConsentLayer(context.applicationContext)
                }
            })
        }
    }

}
