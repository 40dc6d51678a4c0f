/*
 * Holds the Application and constructs the concrete SDK objects that the component's factories ask
 * for: system services, preferences, Gson, clock, file and permission helpers, network transport,
 * settings, location and geofencing managers. Each method only builds its result from the
 * arguments it receives. The factories and DoubleCheck wrappers in DaggerComponent decide when a
 * method runs and cache its result, so the one-instance-per-type behaviour comes from that
 * caching, not from this class. Two methods may return null, for Play Services and geofencing,
 * depending on device support.
 */
package com.dalronor.di;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalronor.sdk.internal.AndroidBluetoothPlatform;
import com.dalronor.sdk.internal.AndroidClock;
import com.dalronor.sdk.internal.AndroidFileManager;
import com.dalronor.sdk.internal.AndroidHandlerManager;
import com.dalronor.sdk.internal.AndroidPlatform;
import com.dalronor.sdk.internal.AndroidPlatformIdentifier;
import com.dalronor.sdk.internal.AndroidServiceScheduler;
import com.dalronor.sdk.internal.PermissionChecker;
import com.dalronor.sdk.internal.PersistentIntegerCounter;
import com.dalronor.sdk.internal.interfaces.BluetoothPlatform;
import com.dalronor.sdk.internal.interfaces.Clock;
import com.dalronor.sdk.internal.interfaces.FileManager;
import com.dalronor.sdk.internal.interfaces.HandlerManager;
import com.dalronor.sdk.internal.interfaces.Platform;
import com.dalronor.sdk.internal.interfaces.PlatformIdentifier;
import com.dalronor.sdk.internal.interfaces.ServiceScheduler;
import com.dalronor.sdk.internal.transport.RetrofitApiServiceImpl;
import com.dalronor.sdk.internal.transport.RetrofitApiTransport;
import com.dalronor.sdk.internal.transport.interfaces.Transport;
import com.dalronor.sdk.location.GeofenceManager;
import com.dalronor.sdk.location.LocationHelper;
import com.dalronor.sdk.location.PlayServiceManager;
import com.dalronor.sdk.model.ISO8601TypeAdapter;
import com.dalronor.sdk.scanner.BeaconActionHistoryPublisher;
import com.dalronor.sdk.settings.SettingsManager;
import com.dalronor.utils.PlayServicesUtils;

import java.util.Date;

import javax.inject.Named;
import javax.inject.Singleton;

public class ProvidersModule {

    /**
     * This is the only state. It is returned as the Context for everything else, so dependents
     * hold the application context rather than an activity's.
     */
    private final Application application;

    public ProvidersModule(Application application) {
        this.application = application;
    }

    /**
     * The system service is cast without a check; a null result becomes a NullPointerException in
     * this method's factory.
     */
    @Singleton
    public AlarmManager provideAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    @Named
    @Singleton
    public BluetoothPlatform provideBluetoothPlatform(Context context) {
        return new AndroidBluetoothPlatform(context);
    }

    @Named
    @Singleton
    public HandlerManager provideHandlerManager() {
        return new AndroidHandlerManager();
    }

    @Named
    @Singleton
    public Platform provideAndroidPlatform(Context context) {
        return new AndroidPlatform(context);
    }

    @Named
    @Singleton
    public PlatformIdentifier provideAndroidPlatformIdentifier(Context context, SharedPreferences prefs) {
        return new AndroidPlatformIdentifier(context, prefs);
    }

    /**
     * Returns the Application itself; every other method here that takes a Context receives this
     * object through the component's context provider.
     */
    @Singleton
    public Context provideApplicationContext() {
        return application;
    }

    @Named
    @Singleton
    public BeaconActionHistoryPublisher provideBeaconActionHistoryPublisher(Transport transport,
            Clock clock,
            HandlerManager handlerManager,
            SharedPreferences prefs,
            Gson gson) {
        return new BeaconActionHistoryPublisher(transport,
                clock,
                handlerManager,
                prefs,
                gson);
    }

    @Singleton
    public FileManager provideFileManager(Context context) {
        return new AndroidFileManager(context);
    }

    /**
     * Returns null whenever no PlayServiceManager is supplied, so callers must treat the geofence
     * manager as optional. When Play Services is present, the manager is built from context,
     * settings, preferences, Gson and that manager.
     */
    @Singleton
    @Nullable
    public GeofenceManager provideGeofenceManager(Context context,
            SettingsManager settingsManager,
            SharedPreferences prefs,
            Gson gson,
            @Nullable PlayServiceManager playServiceManager) {
        return playServiceManager != null ? new GeofenceManager(context,
                settingsManager,
                prefs, gson,
                playServiceManager) : null;
    }

    @Singleton
    public Gson provideGson() {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapter(Date.class, ISO8601TypeAdapter.DATE_ADAPTER)
                .setLenient()
                .create();
    }

    @Singleton
    public ServiceScheduler provideIntentScheduler(Context context,
            AlarmManager alarmManager,
            Clock clock,
            PersistentIntegerCounter persistentIntegerCounter) {
        // Builds an AndroidServiceScheduler with a fixed 10000L final argument. One scheduler
        // instance is shared per component, so a change here reaches every user.
        return new AndroidServiceScheduler(context, alarmManager, clock, persistentIntegerCounter, 10000L);
    }

    @Singleton
    public LocationHelper provideLocationHelper(LocationManager locationManager,
            SettingsManager settingsManager) {
        return new LocationHelper(locationManager, settingsManager);
    }

    @Singleton
    public LocationManager provideLocationManager(Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Singleton
    public PermissionChecker providePermissionChecker(Context context) {
        return new PermissionChecker(context);
    }

    @Singleton
    public PersistentIntegerCounter providePersistentIntegerCounter(SharedPreferences sharedPreferences) {
        return new PersistentIntegerCounter(sharedPreferences);
    }

    /**
     * Checks PlayServicesUtils.isAvailable when called. Because DoubleCheck also caches a null
     * result, an unavailable answer on the first request stays null for the life of the component.
     */
    @Singleton
    @Nullable
    public PlayServiceManager providePlayServiceManager(Context context,
            LocationHelper locationHelper,
            PermissionChecker permissionChecker) {
        return PlayServicesUtils.isAvailable(context) ? new PlayServiceManager(context,
                locationHelper,
                permissionChecker) : null;
    }

    @Singleton
    public Clock provideRealClock() {
        return new AndroidClock();
    }

    @Named
    @Singleton
    public RetrofitApiServiceImpl provideRealRetrofitApiService(Context context,
            Gson gson,
            PlatformIdentifier platformIdentifier) {
        // The HTTP service gets the app's cache directory, the shared Gson and platform
        // identifier, and RetrofitApiTransport.BASE_URL as its endpoint.
        return new RetrofitApiServiceImpl(context.getCacheDir(),
                gson,
                platformIdentifier,
                RetrofitApiTransport.BASE_URL);

    }

    /**
     * The transport wraps the Retrofit service together with clock, preferences and Gson. Settings
     * and the beacon action history publisher both reach the network through this one object.
     */
    @Named
    @Singleton
    public Transport provideRealTransport(RetrofitApiServiceImpl retrofitApiService,
            Clock clock,
            SharedPreferences prefs,
            Gson gson) {
        return new RetrofitApiTransport(retrofitApiService, clock, prefs, gson);
    }

    @Named
    @Singleton
    public SettingsManager provideSettingsManager(Transport transport,
            SharedPreferences prefs) {
        return new SettingsManager(transport, prefs);
    }

    @Singleton
    public SharedPreferences provideSettingsSharedPrefs(Context context) {
        // All preference-backed objects share this one private file named
        // com.dalronor.preferences. Renaming it would leave previously stored values behind in the
        // old file.
        return context.getSharedPreferences("com.dalronor.preferences", Context.MODE_PRIVATE);
    }
}
