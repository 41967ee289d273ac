/*
 * Turns the domain invoices result into the page model. It maps each invoice through
 * InvoiceModelMapper and copies the last-updated time and prepaid flag, returning a new
 * InvoicesModel on each call.
 */
package com.pelrero.pages.invoices;

import android.support.annotation.NonNull;

import com.pelrero.domain.invoice.InvoicesInfo;

import javax.inject.Inject;

public class InvoicesModelMapper {

    @NonNull
    private final InvoiceModelMapper invoiceModelMapper;

    @Inject
    public InvoicesModelMapper(@NonNull InvoiceModelMapper invoiceModelMapper) {
        this.invoiceModelMapper = invoiceModelMapper;
    }

    public InvoicesModel mapTo(@NonNull InvoicesInfo invoicesInfo) {
        InvoicesModel invoicesModel = new InvoicesModel();
        // A null invoice list from the domain object makes the list mapper throw.
        invoicesModel.setInvoices(invoiceModelMapper.mapTo(invoicesInfo.getInvoiceInfoList()));
        invoicesModel.setLastUpdated(invoicesInfo.getLastUpdated());
        invoicesModel.setPrepaid(invoicesInfo.isPrepaid());
        return invoicesModel;
    }


}
