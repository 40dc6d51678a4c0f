/*
 * Turns the context provider into a Platform through ProvidersModule.provideAndroidPlatform, for
 * the platform provider that DalronorService injection reads.
 */
package com.dalronor.di;

import android.content.Context;

import com.dalronor.sdk.internal.interfaces.Platform;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidersModule_ProvideAndroidPlatformFactory
    implements Factory<Platform> {
  private final ProvidersModule module;
  private final Provider<Context> contextProvider;

  public ProvidersModule_ProvideAndroidPlatformFactory(
      ProvidersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Platform get() {    
    // The context is fetched when get() runs, not at construction, so this factory can be created
    // before any context has been resolved.
    Platform provided = module.provideAndroidPlatform(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Platform> create(
      ProvidersModule module, Provider<Context> contextProvider) {
    return new ProvidersModule_ProvideAndroidPlatformFactory(module, contextProvider);
  }
}
