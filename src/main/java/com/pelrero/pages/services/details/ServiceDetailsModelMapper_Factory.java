/*
 * Dagger factory whose single enum instance returns a new ServiceDetailsModelMapper on every
 * get(), since the mapper needs no dependencies.
 */
package com.pelrero.pages.services.details;

import dagger.internal.Factory;

public enum ServiceDetailsModelMapper_Factory implements Factory<ServiceDetailsModelMapper> {
  INSTANCE;

  @Override
  public ServiceDetailsModelMapper get() {  
    return new ServiceDetailsModelMapper();
  }

  public static Factory<ServiceDetailsModelMapper> create() {
    return INSTANCE;
  }
}
