/*
 * Provides a PlayServiceManager by resolving a Context, a LocationHelper and a PermissionChecker
 * and passing them to ProvidersModule.providePlayServiceManager. As in the geofence manager
 * factory, get() carries no null check, so a null from the module is handed straight to whoever
 * asks for this binding.
 */
package com.dalronor.di;

import android.content.Context;

import androidx.annotation.Nullable;

import com.dalronor.sdk.internal.PermissionChecker;
import com.dalronor.sdk.location.LocationHelper;
import com.dalronor.sdk.location.PlayServiceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidersModule_ProvidePlayServiceManagerFactory
    implements Factory<PlayServiceManager> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LocationHelper> locationHelperProvider;

  private final Provider<PermissionChecker> permissionCheckerProvider;

  public ProvidersModule_ProvidePlayServiceManagerFactory(
      ProvidersModule module,
      Provider<Context> contextProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<PermissionChecker> permissionCheckerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.locationHelperProvider = locationHelperProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
  }

  /**
   * The three providers are read in parameter order on every call, starting with the context.
   * Callers must handle a null result, since nothing here guards against it.
   */
  @Override
  @Nullable
  public PlayServiceManager get() {
    return module.providePlayServiceManager(
        contextProvider.get(), locationHelperProvider.get(), permissionCheckerProvider.get());
  }

  /**
   * Does the same as the constructor, with no argument checks.
   */
  public static Factory<PlayServiceManager> create(
      ProvidersModule module,
      Provider<Context> contextProvider,
      Provider<LocationHelper> locationHelperProvider,
      Provider<PermissionChecker> permissionCheckerProvider) {
    return new ProvidersModule_ProvidePlayServiceManagerFactory(
        module, contextProvider, locationHelperProvider, permissionCheckerProvider);
  }
}
