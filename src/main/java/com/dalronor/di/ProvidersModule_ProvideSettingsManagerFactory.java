/*
 * Provides a SettingsManager built by ProvidersModule.provideSettingsManager from a Transport and
 * SharedPreferences, each taken from its provider when get() runs. The constructor and create only
 * keep references.
 */
package com.dalronor.di;

import android.content.SharedPreferences;

import com.dalronor.sdk.internal.transport.interfaces.Transport;
import com.dalronor.sdk.settings.SettingsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideSettingsManagerFactory
    implements Factory<SettingsManager> {
  private final ProvidersModule module;

  private final Provider<Transport> transportProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public ProvidersModule_ProvideSettingsManagerFactory(
      ProvidersModule module,
      Provider<Transport> transportProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.transportProvider = transportProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * The transport is resolved before the preferences. If either provider throws, the module is not
   * called, and a null manager becomes a NullPointerException with the message below.
   */
  @Override
  public SettingsManager get() {
    return Preconditions.checkNotNull(module.provideSettingsManager(
        transportProvider.get(), preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingsManager> create(
      ProvidersModule module,
      Provider<Transport> transportProvider,
      Provider<SharedPreferences> preferencesProvider) {
    return new ProvidersModule_ProvideSettingsManagerFactory(
        module, transportProvider, preferencesProvider);
  }
}
