/*
 * Adapts ProvidersModule.provideBluetoothPlatform to a Factory, so DaggerComponent can wrap it in
 * DoubleCheck and build an AndroidBluetoothPlatform only on first request.
 */
package com.dalronor.di;

import android.content.Context;

import com.dalronor.sdk.internal.interfaces.BluetoothPlatform;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidersModule_ProvideAndroidBluetoothPlatformFactory
    implements Factory<BluetoothPlatform> {
  private final ProvidersModule module;
  private final Provider<Context> contextProvider;

  public ProvidersModule_ProvideAndroidBluetoothPlatformFactory(
      ProvidersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BluetoothPlatform get() {    
    // Each call fetches the context and constructs a fresh platform. Single-instance behaviour
    // comes only from the caching wrapper around this factory.
    BluetoothPlatform provided = module.provideBluetoothPlatform(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<BluetoothPlatform> create(
      ProvidersModule module, Provider<Context> contextProvider) {
    return new ProvidersModule_ProvideAndroidBluetoothPlatformFactory(module, contextProvider);
  }
}
