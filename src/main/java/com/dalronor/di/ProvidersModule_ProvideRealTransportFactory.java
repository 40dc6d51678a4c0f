/*
 * Provides the Transport binding by combining a RetrofitApiServiceImpl, a Clock, SharedPreferences
 * and Gson through ProvidersModule.provideTransport. Its first dependency is the concrete API
 * service type, the same type the API service factory in this package produces, so building a
 * Transport resolves that service first. The constructor and create only store references, and
 * get() does all the resolution.
 */
package com.dalronor.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dalronor.sdk.internal.interfaces.Clock;
import com.dalronor.sdk.internal.transport.RetrofitApiServiceImpl;
import com.dalronor.sdk.internal.transport.interfaces.Transport;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideRealTransportFactory
    implements Factory<Transport> {
  private final ProvidersModule module;

  private final Provider<RetrofitApiServiceImpl> retrofitApiServiceProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public ProvidersModule_ProvideRealTransportFactory(
      ProvidersModule module,
      Provider<RetrofitApiServiceImpl> retrofitApiServiceProvider,
      Provider<Clock> clockProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.retrofitApiServiceProvider = retrofitApiServiceProvider;
    this.clockProvider = clockProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * The API service provider is read first and Gson last. If one of them throws, the later
   * providers and the module are skipped. A null Transport is rejected with a
   * NullPointerException.
   */
  @Override
  public Transport get() {
    return Preconditions.checkNotNull(module.provideTransport(
        retrofitApiServiceProvider.get(),
        clockProvider.get(),
        preferencesProvider.get(),
        gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor; the arguments are not checked.
   */
  public static Factory<Transport> create(
      ProvidersModule module,
      Provider<RetrofitApiServiceImpl> retrofitApiServiceProvider,
      Provider<Clock> clockProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    return new ProvidersModule_ProvideRealTransportFactory(
        module, retrofitApiServiceProvider, clockProvider, preferencesProvider, gsonProvider);
  }
}
