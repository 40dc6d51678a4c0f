/*
 * Provides the LocationManager binding by passing the Context from its provider to
 * ProvidersModule.provideLocationManager each time get() is called.
 */
package com.dalronor.di;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideLocationManagerFactory
    implements Factory<LocationManager> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  public ProvidersModule_ProvideLocationManagerFactory(
      ProvidersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * A null from the module becomes a NullPointerException with the message below. No instance is
   * cached, so every call asks the module again.
   */
  @Override
  public LocationManager get() {
    return Preconditions.checkNotNull(module.provideLocationManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationManager> create(
      ProvidersModule module, Provider<Context> contextProvider) {
    return new ProvidersModule_ProvideLocationManagerFactory(module, contextProvider);
  }
}
