/*
 * Supplies GeofenceManager instances by pulling five dependencies from their providers and handing
 * them to ProvidersModule.provideGeofenceManager. The constructor and the static create method
 * only capture the module and the providers, and all the work happens in get(). Unlike most
 * factories in this package, get() applies no null check, so whatever the module method returns
 * reaches the caller, including null.
 */
package com.dalronor.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.dalronor.sdk.location.GeofenceManager;
import com.dalronor.sdk.location.PlayServiceManager;
import com.dalronor.sdk.settings.SettingsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidersModule_ProvideGeofenceManagerFactory
    implements Factory<GeofenceManager> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PlayServiceManager> playServiceManagerProvider;

  public ProvidersModule_ProvideGeofenceManagerFactory(
      ProvidersModule module,
      Provider<Context> contextProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<PlayServiceManager> playServiceManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.playServiceManagerProvider = playServiceManagerProvider;
  }

  /**
   * Each call reads all five providers again, left to right in argument order from the context to
   * the play service manager, and then calls the module again; nothing is cached here. If any
   * provider throws, the later providers and the module method are never reached. Callers must be
   * ready for a null result.
   */
  @Override
  @Nullable
  public GeofenceManager get() {
    return module.provideGeofenceManager(
        contextProvider.get(),
        settingsManagerProvider.get(),
        preferencesProvider.get(),
        gsonProvider.get(),
        playServiceManagerProvider.get());
  }

  /**
   * Does the same as the constructor. No argument is checked, so a null provider only shows up as
   * a NullPointerException when get() runs.
   */
  public static Factory<GeofenceManager> create(
      ProvidersModule module,
      Provider<Context> contextProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<PlayServiceManager> playServiceManagerProvider) {
    return new ProvidersModule_ProvideGeofenceManagerFactory(
        module,
        contextProvider,
        settingsManagerProvider,
        preferencesProvider,
        gsonProvider,
        playServiceManagerProvider);
  }
}
