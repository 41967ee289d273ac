/*
 * Supplies the ServiceUpdatedSubjectDelegate binding by calling the module's no-argument
 * provideServiceUpdatedSubjectDelegate on every get(). No instance is kept here, so any sharing of
 * one delegate among its users has to come from outside this class.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.domain.service.ServiceUpdatedSubjectDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideServiceUpdatedSubjectDelegateFactory implements Factory<ServiceUpdatedSubjectDelegate> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideServiceUpdatedSubjectDelegateFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ServiceUpdatedSubjectDelegate get() {  
    // A null from the module throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideServiceUpdatedSubjectDelegate(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServiceUpdatedSubjectDelegate> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideServiceUpdatedSubjectDelegateFactory(module);
  }
}
