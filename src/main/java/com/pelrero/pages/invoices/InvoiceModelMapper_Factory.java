/*
 * Supplies InvoiceModelMapper instances to Dagger through one enum constant, building a new mapper
 * on each get call.
 */
package com.pelrero.pages.invoices;

import dagger.internal.Factory;

public enum InvoiceModelMapper_Factory implements Factory<InvoiceModelMapper> {
    INSTANCE;

    @Override
    public InvoiceModelMapper get() {
        return new InvoiceModelMapper();
    }

    public static Factory<InvoiceModelMapper> create() {
        return INSTANCE;
    }
}
