/*
 * Supplies a CurrentSubscriptionSubjectDelegate from
 * ApplicationModule.provideCurrentSubscriptionSubjectDelegate, which takes no dependencies, so the
 * module is the only state held.
 */
package com.fennerel.selfservice.di.module;

import com.pelrero.domain.subscription.CurrentSubscriptionSubjectDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideCurrentSubscriptionSubjectDelegateFactory implements Factory<CurrentSubscriptionSubjectDelegate> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCurrentSubscriptionSubjectDelegateFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CurrentSubscriptionSubjectDelegate get() {
    // The module method runs on every get() and this class keeps no instance. Sharing one delegate
    // therefore relies on the module method or on scoping applied outside this class.
    return Preconditions.checkNotNull(
        module.provideCurrentSubscriptionSubjectDelegate(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CurrentSubscriptionSubjectDelegate> create(ApplicationModule module) {    
    return new ApplicationModule_ProvideCurrentSubscriptionSubjectDelegateFactory(module);
  }
}
