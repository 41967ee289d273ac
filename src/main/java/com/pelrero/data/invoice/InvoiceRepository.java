/*
 * Invoice access by msisdn or stored key, plus deletion of everything or of one msisdn's data,
 * each as an RxJava Single.
 */
package com.pelrero.data.invoice;

import io.reactivex.Single;

public interface InvoiceRepository
{
    Single<Invoices> getInvoices(String msisdn);

    Single<Invoice> getInvoice(String invoiceId);

    Single<Boolean> deleteAllInvoices();

    Single<Integer> deleteInvoicesForMsisdn(String msisdn);
}
