/*
 * Builds a new InvoiceDetailsModel on each call by copying the six fields of a domain
 * InvoiceDetails one to one.
 */
package com.pelrero.pages.invoices.details;

import com.pelrero.domain.invoice.details.InvoiceDetails;

import javax.inject.Inject;

public class InvoiceDetailsModelMapper {
    @Inject
    public InvoiceDetailsModelMapper(){}

    /**
     * from must not be null, since its getters are called directly.
     */
    public InvoiceDetailsModel mapTo (InvoiceDetails from) {
        InvoiceDetailsModel to = new InvoiceDetailsModel();

        to.setId(from.getId());
        to.setPaymentStatus(from.getPaymentStatus());
        to.setPaymentReference(from.getPaymentReference());
        to.setPaymentReceiver(from.getPaymentReceiver());
        to.setDueDate(from.getDueDate());
        to.setTotalAmount(from.getTotalAmount());

        return to;
    }
}
