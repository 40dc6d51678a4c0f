/*
 * Builds the PlatformIdentifier from a context and the shared preferences, both pulled from their
 * providers when get() runs, through ProvidersModule.provideAndroidPlatformIdentifier.
 */
package com.dalronor.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalronor.sdk.internal.interfaces.PlatformIdentifier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidersModule_ProvideAndroidPlatformIdentifierFactory
    implements Factory<PlatformIdentifier> {
  private final ProvidersModule module;
  private final Provider<Context> contextProvider;
  private final Provider<SharedPreferences> prefsProvider;

  public ProvidersModule_ProvideAndroidPlatformIdentifierFactory(
      ProvidersModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public PlatformIdentifier get() {    
    // The context is requested before the preferences because Java evaluates arguments left to
    // right. With DaggerComponent's DoubleCheck-wrapped providers, both calls return cached
    // instances after the first.
    PlatformIdentifier provided = module.provideAndroidPlatformIdentifier(contextProvider.get(), prefsProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Used by DaggerComponent.initialize; the providers passed must already be assigned, since they
   * are stored as given.
   */
  public static Factory<PlatformIdentifier> create(
      ProvidersModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new ProvidersModule_ProvideAndroidPlatformIdentifierFactory(module, contextProvider, prefsProvider);
  }
}
