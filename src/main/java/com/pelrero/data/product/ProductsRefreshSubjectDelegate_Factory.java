/*
 * Supplies ProductsRefreshSubjectDelegate through a single enum constant, and get() builds a new
 * delegate on every call, because the constructor takes no dependencies.
 */
package com.pelrero.data.product;

import dagger.internal.Factory;

public enum  ProductsRefreshSubjectDelegate_Factory implements Factory<ProductsRefreshSubjectDelegate> {
  INSTANCE;

  @Override public ProductsRefreshSubjectDelegate get() {
    return new ProductsRefreshSubjectDelegate();
  }

  public static Factory<ProductsRefreshSubjectDelegate> create() {
    return INSTANCE;
  }
}
