/*
 * Produces the BeaconActionHistoryPublisher. get() pulls transport, clock, handler manager,
 * preferences and Gson from their providers and hands them to
 * ProvidersModule.provideBeaconActionHistoryPublisher. The constructor only stores the providers,
 * so creating this factory builds nothing.
 */
package com.dalronor.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.dalronor.sdk.internal.interfaces.Clock;
import com.dalronor.sdk.internal.interfaces.HandlerManager;
import com.dalronor.sdk.internal.transport.interfaces.Transport;
import com.dalronor.sdk.scanner.BeaconActionHistoryPublisher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidersModule_ProvideBeaconActionHistoryPublisherFactory
    implements Factory<BeaconActionHistoryPublisher> {
  private final ProvidersModule module;
  private final Provider<Transport> transportProvider;
  private final Provider<Clock> clockProvider;
  private final Provider<HandlerManager> handlerManagerProvider;
  private final Provider<SharedPreferences> prefsProvider;
  private final Provider<Gson> gsonProvider;

  public ProvidersModule_ProvideBeaconActionHistoryPublisherFactory(
      ProvidersModule module,
      Provider<Transport> transportProvider,
      Provider<Clock> clockProvider,
      Provider<HandlerManager> handlerManagerProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.transportProvider = transportProvider;
    this.clockProvider = clockProvider;
    this.handlerManagerProvider = handlerManagerProvider;
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BeaconActionHistoryPublisher get() {    
    // Providers are queried in parameter order. On a first call where nothing is cached yet, the
    // transport (and whatever it needs) is created before the clock; later calls through
    // DaggerComponent reuse every instance.
    BeaconActionHistoryPublisher provided = module.provideBeaconActionHistoryPublisher(transportProvider.get(), clockProvider.get(), handlerManagerProvider.get(), prefsProvider.get(), gsonProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * create and the constructor take the same six arguments in the same order. Swapping two of them
   * is caught at compile time only because each provider has a distinct type.
   */
  public static Factory<BeaconActionHistoryPublisher> create(
      ProvidersModule module,
      Provider<Transport> transportProvider,
      Provider<Clock> clockProvider,
      Provider<HandlerManager> handlerManagerProvider,
      Provider<SharedPreferences> prefsProvider,
      Provider<Gson> gsonProvider) {
    return new ProvidersModule_ProvideBeaconActionHistoryPublisherFactory(module, transportProvider, clockProvider, handlerManagerProvider, prefsProvider, gsonProvider);
  }
}
