/*
 * Supplies TopupDetailsModelMapper instances through a single-element enum. create always returns
 * that one factory, while get builds a new mapper on every call.
 */
package com.pelrero.pages.topups.details;

import dagger.internal.Factory;

public enum TopupDetailsModelMapper_Factory implements Factory<TopupDetailsModelMapper> {
  INSTANCE;

  @Override
  public TopupDetailsModelMapper get() {
    return new TopupDetailsModelMapper();
  }

  public static Factory<TopupDetailsModelMapper> create() {
    return INSTANCE;
  }
}
