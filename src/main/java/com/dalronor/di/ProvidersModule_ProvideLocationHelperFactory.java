/*
 * Provides a LocationHelper by handing a LocationManager and a SettingsManager, each taken from
 * its provider, to ProvidersModule.provideLocationHelper. Instances are only created in get(); the
 * constructor and create just store references.
 */
package com.dalronor.di;

import android.location.LocationManager;

import com.dalronor.sdk.location.LocationHelper;
import com.dalronor.sdk.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideLocationHelperFactory
    implements Factory<LocationHelper> {
  private final ProvidersModule module;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  public ProvidersModule_ProvideLocationHelperFactory(
      ProvidersModule module,
      Provider<LocationManager> locationManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.locationManagerProvider = locationManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  /**
   * The location manager is resolved before the settings manager. The module's result is
   * null-checked, so a null throws a NullPointerException with the message below instead of being
   * returned.
   */
  @Override
  public LocationHelper get() {
    return Preconditions.checkNotNull(module.provideLocationHelper(
        locationManagerProvider.get(),
        settingsManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationHelper> create(
      ProvidersModule module,
      Provider<LocationManager> locationManagerProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new ProvidersModule_ProvideLocationHelperFactory(module, locationManagerProvider, settingsManagerProvider);
  }
}
