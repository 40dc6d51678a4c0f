/*
 * Builds the ServiceScheduler binding by resolving a Context, an AlarmManager, a Clock and a
 * PersistentIntegerCounter and passing them to ProvidersModule.provideServiceScheduler. The
 * constructor and create only store the module and the four providers, and get() does the
 * resolution on every call. The result is null-checked, so a null from the module surfaces as a
 * NullPointerException rather than as an injected null.
 */
package com.dalronor.di;

import android.app.AlarmManager;
import android.content.Context;

import com.dalronor.sdk.internal.PersistentIntegerCounter;
import com.dalronor.sdk.internal.interfaces.Clock;
import com.dalronor.sdk.internal.interfaces.ServiceScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidersModule_ProvideIntentSchedulerFactory
    implements Factory<ServiceScheduler> {
  private final ProvidersModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<PersistentIntegerCounter> persistentIntegerCounterProvider;

  public ProvidersModule_ProvideIntentSchedulerFactory(
      ProvidersModule module,
      Provider<Context> contextProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<Clock> clockProvider,
      Provider<PersistentIntegerCounter> persistentIntegerCounterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.clockProvider = clockProvider;
    this.persistentIntegerCounterProvider = persistentIntegerCounterProvider;
  }

  /**
   * The providers are read left to right in parameter order before the module method runs. If one
   * of them throws, the remaining providers and the module are skipped.
   */
  @Override
  public ServiceScheduler get() {
    return Preconditions.checkNotNull(module.provideServiceScheduler(
        contextProvider.get(),
        alarmManagerProvider.get(),
        clockProvider.get(),
        persistentIntegerCounterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor; nothing is validated until get() runs.
   */
  public static Factory<ServiceScheduler> create(
      ProvidersModule module,
      Provider<Context> contextProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<Clock> clockProvider,
      Provider<PersistentIntegerCounter> persistentIntegerCounterProvider) {
    return new ProvidersModule_ProvideIntentSchedulerFactory(
        module,
        contextProvider,
        alarmManagerProvider,
        clockProvider,
        persistentIntegerCounterProvider);
  }
}
