/*
 * Runs the Retrofit invoice call synchronously inside a Single subscribed on the web service
 * executor. A 2xx response emits the parsed body; any other response, or any exception thrown
 * while executing, goes to the WebService base class helpers, which decide what the emitter
 * receives.
 */
package com.pelrero.data.invoice;

import com.pelrero.data.executor.WebServiceExecutor;
import com.pelrero.data.net.WebService;

import io.reactivex.Single;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class InvoiceWebService extends WebService implements InvoiceService
{
    private final InvoiceApi invoiceApi;

    @Inject
    public InvoiceWebService(InvoiceApi invoiceApi, Retrofit retrofit, WebServiceExecutor webServiceExecutor)
    {
        super(retrofit, webServiceExecutor);
        this.invoiceApi = invoiceApi;
    }

    @Override
    public Single<Invoices> getInvoices(String msisdn, String cookie)
    {
        return subscribeOnWebServiceExecutor(
                Single.create(emitter ->
                {
                    // A new Call is created on each subscription, because a Retrofit Call can be
                    // executed only once.
                    final Call<Invoices> getInvoicesWebService = invoiceApi.getInvoices(msisdn, cookie);
                    try
                    {
                        // execute() blocks the current thread, which is why the Single is moved
                        // onto the web service executor.
                        Response<Invoices> response = getInvoicesWebService.execute();
                        // isSuccessful is true only for HTTP codes 200 to 299.
                        if (response.isSuccessful())
                        {
                            emitter.onSuccess(response.body());
                        }
                        else
                        {
                            handleErrorResponse(emitter, response);
                        }
                    }
                    catch (Exception e)
                    {
                        // Network failures and any other exception from execute or body conversion
                        // end up here.
                        handleException(emitter, e);
                    }
                }));
    }
}
