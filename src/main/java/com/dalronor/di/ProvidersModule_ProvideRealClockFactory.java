/*
 * Provides the Clock binding from ProvidersModule.provideClock, which needs no dependencies.
 */
package com.dalronor.di;

import com.dalronor.sdk.internal.interfaces.Clock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidersModule_ProvideRealClockFactory
    implements Factory<Clock> {
  private final ProvidersModule module;

  public ProvidersModule_ProvideRealClockFactory(ProvidersModule module) {
    this.module = module;
  }

  /**
   * Throws a NullPointerException with the message below if the module returns null. Otherwise
   * each call returns whatever the module hands back, with no caching here.
   */
  @Override
  public Clock get() {
    return Preconditions.checkNotNull(module.provideClock(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Clock> create(ProvidersModule module) {
    return new ProvidersModule_ProvideRealClockFactory(module);
  }
}
