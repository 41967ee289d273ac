/*
 * Retrofit declaration of the invoice endpoint: a GET on "invoices" with the msisdn as query
 * parameter and the session token as Cookie header.
 */
package com.pelrero.data.invoice;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface InvoiceApi
{
    String INVOICES = "invoices";

    @GET(INVOICES)
    Call<Invoices> getInvoices(@Query("msisdn") String msisdn, @Header("Cookie") String sessionToken);
}
