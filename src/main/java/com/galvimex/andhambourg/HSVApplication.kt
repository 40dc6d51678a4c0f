/*
 * Sets up the app process in onCreate: logging, date-time support, core API endpoints,
 * preferences, data and ad modules, emoji support, a connectivity watcher, an SDK error observer
 * and a museum beacon listener, then counts the start. A process-lifecycle observer and the
 * isInitialized flag split AppStart tracking between onCreate and later returns to the foreground,
 * and AppLeave is tracked on each move to the background. The app-wide OkHttpClient is reached
 * through getSystemService with OKHTTP_SERVICE_NAME.
 */
package com.galvimex.andhambourg

import android.app.Application
import android.net.ConnectivityManager

import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.chibatching.kotpref.Kotpref
import com.jakewharton.threetenabp.AndroidThreeTen
import com.galvimex.andhambourg.ads.AdManager
import com.galvimex.andhambourg.data.DataModule
import com.galvimex.andhambourg.extensions.trackEvent
import com.galvimex.andhambourg.network.InternetConnectionWatcher
import com.galvimex.andhambourg.network.InternetConnectionWatcherImpl
import com.galvimex.andhambourg.tracking.TrackingEvent
import com.smartadserver.android.library.util.SASConfiguration
import com.dalronor.DalronorSdk

import de.rallalor.core.api.EndpointConfiguration
import de.rallalor.core.api.MatchDayApiFactory
import de.rallalor.core.api.RallaLorApiClient
import de.rensavo.hsv.dalronor.HSVMuseumDalronorEventListener
import de.rensavo.hsv.utils.DeveloperPreferences

import de.obsavo.android.sdk.core.Obsavo
import de.obsavo.android.sdk.error.ErrorReceiving
import de.obsavo.android.sdk.error.ObsavoError

import okhttp3.OkHttpClient

import timber.log.Timber

import java.util.Locale

class HSVApplication : Application(), ErrorReceiving.Observer {

    /**
     * Null until onCreate assigns it; only this class can replace it.
     */
    var connectionWatcher: InternetConnectionWatcher? = null
        private set

    /**
     * Set true on the first ON_START and never reset, so it tells a cold start apart from a return
     * to the foreground.
     */
    private var isInitialized = false

    /**
     * The one HTTP client of the app, handed out through getSystemService(OKHTTP_SERVICE_NAME).
     */
    private val okHttpClient: OkHttpClient by lazy { OkHttpClient.Builder().build() }

    override fun onCreate() {
        super.onCreate()

        // Set first, so getInstance works for everything onCreate calls afterwards.
        instance = this

        initLifecycleListener()

        Timber.plant(Timber.DebugTree())

        AndroidThreeTen.init(this)

        // Runs before DataModule and AdManager are initialised, so both core clients already hold
        // the endpoint settings.
        initApi()

        Kotpref.init(this)

        DataModule.init(this)

        AdManager.init()

        SASConfiguration.getSharedInstance()
            .configure(this, 0) // Smart AdServer site id

        // The bundled emoji font is not available; the system's downloadable emoji font is used
        // where the device offers one.
        DefaultEmojiCompatConfig.create(this)?.let { EmojiCompat.init(it) }

        // This lookup goes through the getSystemService override below and falls through to the
        // platform service.
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        connectionWatcher = InternetConnectionWatcherImpl(connectivityManager)

        Obsavo.getErrorReceiving()
            .addObserver(this)

        // Museum beacons: website actions open the museum screen.
        DalronorSdk.setEventListener(HSVMuseumDalronorEventListener(this))

        // ON_START comes only after onCreate, so the flag is still false here and AppStart is
        // tracked once per process start. Example: launch tracks AppStart here; the first ON_START
        // only sets the flag; a later return from the background tracks AppStart again.
        if (isInitialized.not()) {
            trackEvent(TrackingEvent.AppStart)
        }

        // set default team center page
        SharedPrefsTracking.teamCenterPage = 0

        // onCreate runs once per process, so this counts process starts rather than returns to the
        // foreground.
        SharedPrefsApp.startupCount += 1
    }

    /**
     * The core API clients read the endpoint, token and club from here; the app's own API reads
     * the same settings through DeveloperPreferences.
     */
    private fun initApi() {
        val preferences = DeveloperPreferences.getInstance(this)
        // Built once and passed to both core clients, so they use the same URL, key, German locale
        // and client string made of the package name and the Android release.
        val configuration = EndpointConfiguration(
            preferences.apiUrl,
            preferences.apiKey,
            Locale.GERMANY,
            "$packageName Android ${android.os.Build.VERSION.RELEASE}"
        )
        RallaLorApiClient.setEndpointConfiguration(configuration)
        MatchDayApiFactory.setEndpointConfiguration(configuration)
        // The club whose data the app shows.
        RallaLorApiClient.setClubId(1)
    }

    /**
     * The client is built on the first request for this name and the same one is handed out
     * afterwards; every other name goes to the platform.
     */
    override fun getSystemService(name: String): Any? =
        if (name == OKHTTP_SERVICE_NAME) okHttpClient else super.getSystemService(name)

    private fun initLifecycleListener() {
        ProcessLifecycleOwner.get()
            .lifecycle
            .addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    when (event) {
                        // Only ON_START and ON_STOP are acted on; all other events are ignored.
                        Lifecycle.Event.ON_START -> onMoveToForeground()
                        Lifecycle.Event.ON_STOP -> onMoveToBackground()
                        else -> {}
                    }
                }

                fun onMoveToForeground() {
                    if (isInitialized) {
                        trackEvent(TrackingEvent.AppStart)
                    }
                    isInitialized = true
                }

                // Runs on every ON_STOP of the whole process, not per screen.
                fun onMoveToBackground() {
                    trackEvent(TrackingEvent.AppLeave)
                }
            })
    }

    override fun onError(e: ObsavoError?) {
        // A null error still logs, with each field shown as null.
        Timber.tag("Obsavo").d("${e?.errorType} Error: $e, ${e?.description}")
    }

    companion object {

        const val OKHTTP_SERVICE_NAME = "de.rensavo.hsv.OKHTTP_SERVICE"

        private lateinit var instance: HSVApplication

        /**
         * The running application; set at the start of onCreate.
         */
        @JvmStatic
        fun getInstance(): HSVApplication = instance
    }
}
