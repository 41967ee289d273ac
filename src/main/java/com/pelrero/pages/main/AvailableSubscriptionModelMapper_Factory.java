/*
 * Dagger factory that makes a new AvailableSubscriptionModelMapper on every get. It uses a single
 * enum instance because the mapper has no dependencies.
 */
package com.pelrero.pages.main;

import dagger.internal.Factory;

public enum AvailableSubscriptionModelMapper_Factory implements Factory<AvailableSubscriptionModelMapper> {
  INSTANCE;

  @Override
  public AvailableSubscriptionModelMapper get() {
    return new AvailableSubscriptionModelMapper();
  }

  public static Factory<AvailableSubscriptionModelMapper> create() {
    return INSTANCE;
  }
}
