/*
 * Supplies BalanceDetailsModelMapper instances through a single enum constant. The mapper has no
 * dependencies, and each get returns a new one.
 */
package com.pelrero.pages.overview.subscription.balance;

import dagger.internal.Factory;

public enum BalanceDetailsModelMapper_Factory implements Factory<BalanceDetailsModelMapper> {
  INSTANCE;

  @Override
  public BalanceDetailsModelMapper get() {
    return new BalanceDetailsModelMapper();
  }

  public static Factory<BalanceDetailsModelMapper> create() {
    return INSTANCE;
  }
}
