/*
 * Supplies the AlarmManager from ProvidersModule, asking the context provider for a Context on
 * every get() and refusing a null result.
 */
package com.dalronor.di;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidersModule_ProvideAlarmManagerFactory
    implements Factory<AlarmManager> {
  private final ProvidersModule module;
  private final Provider<Context> contextProvider;

  public ProvidersModule_ProvideAlarmManagerFactory(
      ProvidersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmManager get() {    
    AlarmManager provided = module.provideAlarmManager(contextProvider.get());
    // A missing system service would surface here as a NullPointerException rather than later
    // inside the service scheduler.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AlarmManager> create(
      ProvidersModule module, Provider<Context> contextProvider) {
    return new ProvidersModule_ProvideAlarmManagerFactory(module, contextProvider);
  }
}
