/*
 * Builds WebServiceThreadExecutor instances for Dagger: get() calls the no-argument constructor,
 * then passes the new object through the stored members injector before returning it.
 */
package com.pelrero.data.executor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class WebServiceThreadExecutor_Factory implements Factory<WebServiceThreadExecutor> {
  private final MembersInjector<WebServiceThreadExecutor> webServiceThreadExecutorMembersInjector;

  public WebServiceThreadExecutor_Factory(
      MembersInjector<WebServiceThreadExecutor> webServiceThreadExecutorMembersInjector) {
    this.webServiceThreadExecutorMembersInjector = webServiceThreadExecutorMembersInjector;
  }

  @Override
  public WebServiceThreadExecutor get() {
    // The constructor takes no arguments, so any further dependencies can only arrive through
    // members injection after construction.
    return MembersInjectors.injectMembers(
        webServiceThreadExecutorMembersInjector, new WebServiceThreadExecutor());
  }

  /**
   * Static entry point for generated component code; same as calling the constructor.
   */
  public static Factory<WebServiceThreadExecutor> create(
      MembersInjector<WebServiceThreadExecutor> webServiceThreadExecutorMembersInjector) {
    return new WebServiceThreadExecutor_Factory(webServiceThreadExecutorMembersInjector);
  }
}
