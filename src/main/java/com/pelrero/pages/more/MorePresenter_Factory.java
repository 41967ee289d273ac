/*
 * Supplies MorePresenter instances: on each call, get builds a new presenter with the no-argument
 * constructor and runs the held members injector over it before returning it.
 */
package com.pelrero.pages.more;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MorePresenter_Factory implements Factory<MorePresenter> {
  private final MembersInjector<MorePresenter> morePresenterMembersInjector;

  public MorePresenter_Factory(MembersInjector<MorePresenter> morePresenterMembersInjector) {  
    // Stored once and applied to every presenter that get builds.
    this.morePresenterMembersInjector = morePresenterMembersInjector;
  }

  @Override
  public MorePresenter get() {  
    return MembersInjectors.injectMembers(morePresenterMembersInjector, new MorePresenter());
  }

  public static Factory<MorePresenter> create(MembersInjector<MorePresenter> morePresenterMembersInjector) {  
    return new MorePresenter_Factory(morePresenterMembersInjector);
  }
}
