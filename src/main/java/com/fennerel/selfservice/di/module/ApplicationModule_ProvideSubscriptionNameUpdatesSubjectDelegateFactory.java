/*
 * Supplies the SubscriptionNameUpdatesSubjectDelegate binding by calling the module's no-argument
 * provideSubscriptionNameUpdatesSubjectDelegate; each get() makes that call again, as this factory
 * stores no instance of its own.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.domain.subscription.settings.profile.SubscriptionNameUpdatesSubjectDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSubscriptionNameUpdatesSubjectDelegateFactory implements Factory<SubscriptionNameUpdatesSubjectDelegate> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSubscriptionNameUpdatesSubjectDelegateFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SubscriptionNameUpdatesSubjectDelegate get() {  
    // A null from the module is turned into a NullPointerException, so get() never returns null.
    return Preconditions.checkNotNull(
        module.provideSubscriptionNameUpdatesSubjectDelegate(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubscriptionNameUpdatesSubjectDelegate> create(ApplicationModule module) {  
    return new ApplicationModule_ProvideSubscriptionNameUpdatesSubjectDelegateFactory(module);
  }
}
