/*
 * Source of an msisdn's Invoices, given a session cookie, as a Single.
 */
package com.pelrero.data.invoice;

import io.reactivex.Single;

public interface InvoiceService
{
    Single<Invoices> getInvoices(String msisdn, String cookie);
}
