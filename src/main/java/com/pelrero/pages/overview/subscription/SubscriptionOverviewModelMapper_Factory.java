/*
 * A single enum constant acts as the Dagger factory, and each get() builds a new mapper.
 */
package com.pelrero.pages.overview.subscription;

import dagger.internal.Factory;

public enum SubscriptionOverviewModelMapper_Factory implements Factory<SubscriptionOverviewModelMapper> {
  INSTANCE;

  @Override
  public SubscriptionOverviewModelMapper get() {
    return new SubscriptionOverviewModelMapper();
  }

  /**
   * Always returns the shared INSTANCE.
   */
  public static Factory<SubscriptionOverviewModelMapper> create() {
    return INSTANCE;
  }
}
