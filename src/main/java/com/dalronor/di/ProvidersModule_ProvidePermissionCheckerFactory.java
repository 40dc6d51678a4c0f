/*
 * Provides a PermissionChecker by giving the Context from its provider to
 * ProvidersModule.providePermissionChecker whenever get() runs.
 */
package com.dalronor.di;

import android.content.Context;

import com.dalronor.sdk.internal.PermissionChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvidePermissionCheckerFactory
    implements Factory<PermissionChecker> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  public ProvidersModule_ProvidePermissionCheckerFactory(
      ProvidersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The module is called anew on each get(), and a null result is rejected with a
   * NullPointerException carrying the message below.
   */
  @Override
  public PermissionChecker get() {
    return Preconditions.checkNotNull(module.providePermissionChecker(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory without checking its arguments.
   */
  public static Factory<PermissionChecker> create(
      ProvidersModule module, Provider<Context> contextProvider) {
    return new ProvidersModule_ProvidePermissionCheckerFactory(module, contextProvider);
  }
}
