/*
 * Dagger factory that builds a new Formatting from the provided Brand on each get() call, without
 * any members injector.
 */
package com.pelrero.domain.utils;

import com.pelrero.domain.brand.Brand;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Formatting_Factory implements Factory<Formatting> {
  private final Provider<Brand> brandProvider;

  public Formatting_Factory(Provider<Brand> brandProvider) {  
    this.brandProvider = brandProvider;
  }

  @Override
  public Formatting get() {
    return new Formatting(brandProvider.get());
  }

  public static Factory<Formatting> create(Provider<Brand> brandProvider) {
    return new Formatting_Factory(brandProvider);
  }
}
