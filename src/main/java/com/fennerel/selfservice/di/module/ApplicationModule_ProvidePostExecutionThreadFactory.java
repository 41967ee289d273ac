/*
 * Builds the PostExecutionThread for Dagger by taking a UIThread from its provider and handing it
 * to ApplicationModule.providePostExecutionThread. Both dependencies are fixed at construction,
 * and create() takes the same pair.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.UIThread;
import com.pelrero.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the PostExecutionThread, backed by the UIThread taken from its provider on every get().
 */
public final class ApplicationModule_ProvidePostExecutionThreadFactory implements Factory<PostExecutionThread> {
  private final ApplicationModule module;

  private final Provider<UIThread> uiThreadProvider;

  public ApplicationModule_ProvidePostExecutionThreadFactory(ApplicationModule module, Provider<UIThread> uiThreadProvider) {
    this.module = module;
    this.uiThreadProvider = uiThreadProvider;
  }

  @Override
  public PostExecutionThread get() {
    // The UIThread is fetched before the module method runs, so any failure in building it
    // surfaces from this get(). A null module result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providePostExecutionThread(uiThreadProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PostExecutionThread> create(ApplicationModule module, Provider<UIThread> uiThreadProvider) {
    return new ApplicationModule_ProvidePostExecutionThreadFactory(module, uiThreadProvider);
  }
}
