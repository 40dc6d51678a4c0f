/*
 * Provides a RetrofitApiServiceImpl by resolving a Context, a Gson and a PlatformIdentifier and
 * passing them to ProvidersModule.provideRetrofitApiService. The binding is to the concrete
 * implementation class rather than to an interface type, so consumers such as the transport
 * factory request RetrofitApiServiceImpl directly.
 */
package com.dalronor.di;

import android.content.Context;

import com.google.gson.Gson;
import com.dalronor.sdk.internal.interfaces.PlatformIdentifier;
import com.dalronor.sdk.internal.transport.RetrofitApiServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideRealRetrofitApiServiceFactory
    implements Factory<RetrofitApiServiceImpl> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<PlatformIdentifier> platformIdentifierProvider;

  public ProvidersModule_ProvideRealRetrofitApiServiceFactory(
      ProvidersModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<PlatformIdentifier> platformIdentifierProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.platformIdentifierProvider = platformIdentifierProvider;
  }

  /**
   * The providers are read in the order context, Gson, platform identifier, and then the module
   * runs. A null result throws a NullPointerException, and nothing is cached.
   */
  @Override
  public RetrofitApiServiceImpl get() {
    return Preconditions.checkNotNull(module.provideRetrofitApiService(
        contextProvider.get(), gsonProvider.get(), platformIdentifierProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory without validating any argument.
   */
  public static Factory<RetrofitApiServiceImpl> create(
      ProvidersModule module,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<PlatformIdentifier> platformIdentifierProvider) {
    return new ProvidersModule_ProvideRealRetrofitApiServiceFactory(
        module, contextProvider, gsonProvider, platformIdentifierProvider);
  }
}
