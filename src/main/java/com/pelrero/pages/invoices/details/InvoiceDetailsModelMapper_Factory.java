/*
 * Enum-singleton Dagger factory whose get() builds a new, field-less mapper on every call.
 */
package com.pelrero.pages.invoices.details;

import dagger.internal.Factory;

public enum InvoiceDetailsModelMapper_Factory implements Factory<InvoiceDetailsModelMapper> {
  INSTANCE;

  @Override
  public InvoiceDetailsModelMapper get() {
    return new InvoiceDetailsModelMapper();
  }

  public static Factory<InvoiceDetailsModelMapper> create() {
    return INSTANCE;
  }
}
