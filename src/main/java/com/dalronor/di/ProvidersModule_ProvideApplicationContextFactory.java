/*
 * Exposes the module's Application as the Context at the root of the graph; context-dependent
 * factories in DaggerComponent read it through this one.
 */
package com.dalronor.di;

import android.content.Context;

import dagger.internal.Factory;

public final class ProvidersModule_ProvideApplicationContextFactory
    implements Factory<Context> {
  private final ProvidersModule module;

  public ProvidersModule_ProvideApplicationContextFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public Context get() {    
    Context provided = module.provideApplicationContext();
    // Can only trigger if the module was built with a null Application.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Context> create(ProvidersModule module) {
    return new ProvidersModule_ProvideApplicationContextFactory(module);
  }
}
