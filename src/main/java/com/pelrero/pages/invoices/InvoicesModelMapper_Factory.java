/*
 * Supplies InvoicesModelMapper instances to Dagger. Each get call builds a new mapper with an
 * InvoiceModelMapper taken from the held provider at that moment.
 */
package com.pelrero.pages.invoices;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InvoicesModelMapper_Factory implements Factory<InvoicesModelMapper> {
    private final Provider<InvoiceModelMapper> invoiceModelMapperProvider;

    public InvoicesModelMapper_Factory(Provider<InvoiceModelMapper> invoiceModelMapperProvider) {
        this.invoiceModelMapperProvider = invoiceModelMapperProvider;
    }

    @Override
    public InvoicesModelMapper get() {
        return new InvoicesModelMapper(invoiceModelMapperProvider.get());
    }

    /**
     * Matches the constructor and wraps the provider without calling it.
     */
    public static Factory<InvoicesModelMapper> create(
            Provider<InvoiceModelMapper> invoiceModelMapperProvider) {
        return new InvoicesModelMapper_Factory(invoiceModelMapperProvider);
    }
}
