/*
 * Supplies TopupModelMapper to Dagger through a single enum constant whose get builds a new mapper
 * on every call.
 */
package com.pelrero.pages.topups;

import dagger.internal.Factory;

public enum TopupModelMapper_Factory implements Factory<TopupModelMapper> {
  INSTANCE;

  @Override
  public TopupModelMapper get() {  
    return new TopupModelMapper();
  }

  public static Factory<TopupModelMapper> create() {
    return INSTANCE;
  }
}
