/*
 * Supplies a Gson instance from ProvidersModule.provideGson, which takes no dependencies.
 */
package com.dalronor.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidersModule_ProvideGsonFactory
    implements Factory<Gson> {
  private final ProvidersModule module;

  public ProvidersModule_ProvideGsonFactory(ProvidersModule module) {
    this.module = module;
  }

  /**
   * A null result from the module is rejected with a NullPointerException carrying the message
   * below, so callers never receive null. Nothing is cached between calls.
   */
  @Override
  public Gson get() {
    return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(ProvidersModule module) {
    return new ProvidersModule_ProvideGsonFactory(module);
  }
}
