/*
 * Supplies the HandlerManager from ProvidersModule.provideHandlerManager, which needs no other
 * dependency, so this factory holds only the module.
 */
package com.dalronor.di;

import com.dalronor.sdk.internal.interfaces.HandlerManager;

import dagger.internal.Factory;

public final class ProvidersModule_ProvideAndroidHandlerManagerFactory
    implements Factory<HandlerManager> {
  private final ProvidersModule module;

  public ProvidersModule_ProvideAndroidHandlerManagerFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public HandlerManager get() {    
    HandlerManager provided = module.provideHandlerManager();
    // Rejects null with a NullPointerException, as every non-nullable module method in this
    // package does.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<HandlerManager> create(ProvidersModule module) {
    return new ProvidersModule_ProvideAndroidHandlerManagerFactory(module);
  }
}
