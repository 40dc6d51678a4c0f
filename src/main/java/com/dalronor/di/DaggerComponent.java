/*
 * Wires the SDK's object graph by hand. initialize creates one provider per dependency, each a
 * ProvidersModule factory wrapped in DoubleCheck, so a value is built on its first request and
 * reused afterwards. It then hands those providers to per-class members injectors, and the inject
 * methods of Component only forward to the matching injector. Nothing is constructed during
 * wiring: objects appear lazily, the first time an injection or a downstream factory calls get().
 * A component can only be obtained through Builder, which requires a ProvidersModule.
 */
package com.dalronor.di;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;

import com.google.gson.Gson;
import com.dalronor.BackgroundDetector;
import com.dalronor.BackgroundDetector_MembersInjector;
import com.dalronor.DalronorSdk;
import com.dalronor.DalronorSdk_MembersInjector;
import com.dalronor.sdk.InternalApplicationBootstrapper;
import com.dalronor.sdk.InternalApplicationBootstrapper_MembersInjector;
import com.dalronor.sdk.DalronorService;
import com.dalronor.sdk.DalronorService_MembersInjector;
import com.dalronor.sdk.internal.AndroidPlatform;
import com.dalronor.sdk.internal.AndroidPlatform_MembersInjector;
import com.dalronor.sdk.internal.PendingIntentStorage;
import com.dalronor.sdk.internal.PendingIntentStorage_MembersInjector;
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
import com.dalronor.sdk.internal.transport.interfaces.Transport;
import com.dalronor.sdk.location.GeofenceManager;
import com.dalronor.sdk.location.LocationHelper;
import com.dalronor.sdk.location.PlayServiceManager;
import com.dalronor.sdk.scanner.AbstractScanner;
import com.dalronor.sdk.scanner.AbstractScanner_MembersInjector;
import com.dalronor.sdk.scanner.BeaconActionHistoryPublisher;
import com.dalronor.sdk.settings.SettingsManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerComponent implements Component {
  /**
   * Every provider and injector field is assigned once in initialize and only read afterwards.
   * Because the injectors share these providers, all injected objects receive one instance per
   * type.
   */
  private Provider<Context> contextProvider;
  private Provider<Gson> gsonProvider;
  private Provider<SharedPreferences> preferencesProvider;
  private Provider<PlatformIdentifier> platformIdentifierProvider;
  private Provider<RetrofitApiServiceImpl> retrofitApiServiceProvider;
  private Provider<Clock> clockProvider;
  private Provider<Transport> transportProvider;
  private Provider<SettingsManager> settingsManagerProvider;
  private Provider<HandlerManager> handlerManagerProvider;
  private Provider<BeaconActionHistoryPublisher> beaconActionHistoryPublisherProvider;
  private Provider<FileManager> fileManagerProvider;
  private Provider<PermissionChecker> permissionCheckerProvider;
  private Provider<LocationManager> locationManagerProvider;
  private Provider<LocationHelper> locationHelperProvider;
  private Provider<PlayServiceManager> playServiceManagerProvider;
  private Provider<GeofenceManager> geofenceManagerProvider;
  private MembersInjector<InternalApplicationBootstrapper>
      bootstrapperMembersInjector;
  private MembersInjector<PendingIntentStorage> pendingIntentStorageMembersInjector;
  private Provider<AlarmManager> alarmManagerProvider;
  private Provider<PersistentIntegerCounter> persistentIntegerCounterProvider;
  private Provider<ServiceScheduler> serviceSchedulerProvider;
  private MembersInjector<AndroidPlatform> androidPlatformMembersInjector;
  private Provider<BluetoothPlatform> bluetoothPlatformProvider;
  private Provider<Platform> platformProvider;
  private MembersInjector<DalronorService> dalronorServiceMembersInjector;
  private MembersInjector<DalronorSdk> dalronorSdkMembersInjector;
  private MembersInjector<BackgroundDetector> backgroundDetectorMembersInjector;
  private MembersInjector<AbstractScanner> abstractScannerMembersInjector;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory captures the provider fields as they are at the moment of the
   * call, so a provider must be assigned before any line that passes it on. Moving the
   * preferencesProvider line above contextProvider, for example, would hand that factory a null
   * provider, which fails on the first get().
   */
  private void initialize(final Builder builder) {
    // The context comes straight from the module's Application. DoubleCheck keeps the first
    // returned object for all later get() calls and locks, so concurrent first calls still see one
    // instance.
    this.contextProvider = DoubleCheck.provider(ProvidersModule_ProvideApplicationContextFactory.create(builder.providersModule));
    this.gsonProvider = DoubleCheck.provider(ProvidersModule_ProvideGsonFactory.create(builder.providersModule));
    // Preferences depend only on the context and in turn feed the platform identifier, transport,
    // settings, geofences, counter and several injectors, so all of them read and write the same
    // preference file.
    this.preferencesProvider = DoubleCheck.provider(ProvidersModule_ProvideSettingsSharedPrefsFactory.create(builder.providersModule, contextProvider));
    this.platformIdentifierProvider = DoubleCheck.provider(ProvidersModule_ProvideAndroidPlatformIdentifierFactory.create(builder.providersModule, contextProvider, preferencesProvider));
    this.retrofitApiServiceProvider = DoubleCheck.provider(ProvidersModule_ProvideRealRetrofitApiServiceFactory.create(builder.providersModule, contextProvider, gsonProvider, platformIdentifierProvider));
    this.clockProvider = DoubleCheck.provider(ProvidersModule_ProvideRealClockFactory.create(builder.providersModule));
    this.transportProvider = DoubleCheck.provider(ProvidersModule_ProvideRealTransportFactory.create(builder.providersModule, retrofitApiServiceProvider, clockProvider, preferencesProvider, gsonProvider));
    this.settingsManagerProvider = DoubleCheck.provider(ProvidersModule_ProvideSettingsManagerFactory.create(builder.providersModule, transportProvider, preferencesProvider));
    this.handlerManagerProvider = DoubleCheck.provider(ProvidersModule_ProvideAndroidHandlerManagerFactory.create(builder.providersModule));
    // Lazy construction in practice: the first get() runs the publisher factory, which asks in
    // turn for transport, clock, handler manager, preferences and Gson. Any of those already
    // cached is reused, the rest are created on the spot, and the finished publisher is cached for
    // later calls.
    this.beaconActionHistoryPublisherProvider = DoubleCheck.provider(ProvidersModule_ProvideBeaconActionHistoryPublisherFactory.create(builder.providersModule, transportProvider, clockProvider, handlerManagerProvider, preferencesProvider, gsonProvider));
    this.fileManagerProvider = DoubleCheck.provider(ProvidersModule_ProvideFileManagerFactory.create(builder.providersModule, contextProvider));
    this.permissionCheckerProvider = DoubleCheck.provider(ProvidersModule_ProvidePermissionCheckerFactory.create(builder.providersModule, contextProvider));
    this.locationManagerProvider = DoubleCheck.provider(ProvidersModule_ProvideLocationManagerFactory.create(builder.providersModule, contextProvider));
    // Location helper, Play Services manager and geofence manager are wired in that order because
    // each feeds the next. The module returns null for the latter two when Play Services is
    // unavailable, or for geofences when no Play Services manager was given.
    this.locationHelperProvider = DoubleCheck.provider(ProvidersModule_ProvideLocationHelperFactory.create(builder.providersModule, locationManagerProvider, settingsManagerProvider));
    this.playServiceManagerProvider = DoubleCheck.provider(ProvidersModule_ProvidePlayServiceManagerFactory.create(builder.providersModule, contextProvider, locationHelperProvider, permissionCheckerProvider));
    this.geofenceManagerProvider = DoubleCheck.provider(ProvidersModule_ProvideGeofenceManagerFactory.create(builder.providersModule, contextProvider, settingsManagerProvider, preferencesProvider, gsonProvider, playServiceManagerProvider));
    // Members injectors are not wrapped in DoubleCheck. They keep the providers and query them at
    // each injection, which still yields the cached instances.
    this.bootstrapperMembersInjector =
        InternalApplicationBootstrapper_MembersInjector.create(
            settingsManagerProvider,
            beaconActionHistoryPublisherProvider,
            contextProvider,
            fileManagerProvider,
            permissionCheckerProvider,
            locationHelperProvider,
            preferencesProvider,
            geofenceManagerProvider,
            gsonProvider);
    this.pendingIntentStorageMembersInjector = PendingIntentStorage_MembersInjector.create(
        contextProvider);
    this.alarmManagerProvider = DoubleCheck.provider(ProvidersModule_ProvideAlarmManagerFactory.create(builder.providersModule, contextProvider));
    this.persistentIntegerCounterProvider = DoubleCheck.provider(ProvidersModule_ProvidePersistentIntegerCounterFactory.create(builder.providersModule, preferencesProvider));
    // The scheduler combines context, alarm manager, clock and the persistent counter. It is
    // shared by the AndroidPlatform and DalronorService injectors below.
    this.serviceSchedulerProvider = DoubleCheck.provider(ProvidersModule_ProvideIntentSchedulerFactory.create(builder.providersModule, contextProvider, alarmManagerProvider, clockProvider, persistentIntegerCounterProvider));
    this.androidPlatformMembersInjector =
        AndroidPlatform_MembersInjector.create(preferencesProvider, clockProvider, serviceSchedulerProvider);
    // Both the Bluetooth platform and Platform must exist before the service injector on the next
    // lines, which receives both providers.
    this.bluetoothPlatformProvider = DoubleCheck.provider(ProvidersModule_ProvideAndroidBluetoothPlatformFactory.create(builder.providersModule, contextProvider));
    this.platformProvider = DoubleCheck.provider(ProvidersModule_ProvideAndroidPlatformFactory.create(builder.providersModule, contextProvider));
    // DalronorService takes ten providers, so its first injection may construct a large part of
    // the graph.
    this.dalronorServiceMembersInjector = DalronorService_MembersInjector.create(fileManagerProvider, serviceSchedulerProvider, handlerManagerProvider, clockProvider, bluetoothPlatformProvider, transportProvider, platformIdentifierProvider, platformProvider, gsonProvider, preferencesProvider);
    this.dalronorSdkMembersInjector =
        DalronorSdk_MembersInjector.create(
            bluetoothPlatformProvider);
    this.backgroundDetectorMembersInjector =
        BackgroundDetector_MembersInjector.create(
            permissionCheckerProvider);
    this.abstractScannerMembersInjector =
        AbstractScanner_MembersInjector.create(
            locationHelperProvider, preferencesProvider);
  }

  @Override
  public void injectBootstrapper(InternalApplicationBootstrapper internalApplicationBootstrapper) {
      bootstrapperMembersInjector.injectMembers(internalApplicationBootstrapper);
  }

  /**
   * Accepts any AbstractScanner; only the location helper and preferences handed to its injector
   * are supplied.
   */
  @Override
  public void injectScanner(AbstractScanner scanner) {
      abstractScannerMembersInjector.injectMembers(scanner);
  }

  @Override
  public void injectSdk(DalronorSdk dalronorSdk) {
      dalronorSdkMembersInjector.injectMembers(dalronorSdk);
  }

  @Override
  public void injectService(DalronorService dalronorService) {
      dalronorServiceMembersInjector.injectMembers(dalronorService);
  }

  @Override
  public void injectBackgroundDetector(BackgroundDetector backgroundDetector) {
      backgroundDetectorMembersInjector.injectMembers(backgroundDetector);
  }

  @Override
  public void injectPendingIntentStorage(PendingIntentStorage pendingIntentStorage) {
      pendingIntentStorageMembersInjector.injectMembers(pendingIntentStorage);
  }

  @Override
  public void injectAndroidPlatform(AndroidPlatform androidPlatform) {
      androidPlatformMembersInjector.injectMembers(androidPlatform);
  }

  /**
   * Private, so a graph is only built through Builder.build, after its module check.
   */
  private DaggerComponent(Builder builder) {
    initialize(builder);
  }


  public static final class Builder {
    private ProvidersModule providersModule;

    private Builder() {}

    public Component build() {
      // Fails fast when setModule was never called, naming the missing module class, instead of
      // letting initialize pass a null module to every factory.
      if (providersModule == null) {
        throw new IllegalStateException(ProvidersModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerComponent(this);
    }

    public Builder setModule(ProvidersModule providersModule) {
      // A null module is rejected right here with a NullPointerException, so build only has to
      // guard the case where setModule was never called. Returning this allows the chained call
      // used by Initializer.
      this.providersModule = Preconditions.checkNotNull(providersModule);
      return this;
    }
  }
}
