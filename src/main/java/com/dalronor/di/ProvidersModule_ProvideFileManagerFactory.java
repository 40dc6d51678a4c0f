/*
 * Supplies the FileManager, an AndroidFileManager built by ProvidersModule from the context
 * provider's value, and rejects null.
 */
package com.dalronor.di;

import android.content.Context;

import com.dalronor.sdk.internal.interfaces.FileManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProvidersModule_ProvideFileManagerFactory
    implements Factory<FileManager> {
  private final ProvidersModule module;
  private final Provider<Context> contextProvider;

  public ProvidersModule_ProvideFileManagerFactory(
      ProvidersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileManager get() {    
    // Runs once per get(); DaggerComponent's DoubleCheck wrapper makes the service and
    // bootstrapper injectors share the first instance.
    FileManager provided = module.provideFileManager(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FileManager> create(
      ProvidersModule module, Provider<Context> contextProvider) {
    return new ProvidersModule_ProvideFileManagerFactory(module, contextProvider);
  }
}
