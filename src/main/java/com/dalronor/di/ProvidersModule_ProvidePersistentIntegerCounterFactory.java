/*
 * Provides a PersistentIntegerCounter built by ProvidersModule.providePersistentIntegerCounter
 * from the SharedPreferences taken from its provider. The constructor and create only store the
 * two references.
 */
package com.dalronor.di;

import android.content.SharedPreferences;

import com.dalronor.sdk.internal.PersistentIntegerCounter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvidePersistentIntegerCounterFactory
    implements Factory<PersistentIntegerCounter> {
  private final ProvidersModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public ProvidersModule_ProvidePersistentIntegerCounterFactory(
      ProvidersModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Reads the preferences provider and then calls the module. A null counter is rejected with a
   * NullPointerException, and no result is cached between calls.
   */
  @Override
  public PersistentIntegerCounter get() {
    return Preconditions.checkNotNull(module.providePersistentIntegerCounter(preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PersistentIntegerCounter> create(
      ProvidersModule module, Provider<SharedPreferences> preferencesProvider) {
    return new ProvidersModule_ProvidePersistentIntegerCounterFactory(module, preferencesProvider);
  }
}
