/*
 * Implements the product service over Retrofit by running each ProductApi call synchronously
 * inside a Single that is subscribed on the web-service executor. Both methods follow the same
 * path: build the Call, execute it, emit the result on a successful response, and otherwise hand
 * the failed response or the thrown exception to the WebService base class, which signals the
 * error.
 */
package com.pelrero.data.product;

import com.pelrero.data.executor.WebServiceExecutor;
import com.pelrero.data.net.WebService;

import io.reactivex.Single;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ProductWebService extends WebService implements ProductService {

    private final ProductApi productApi;

    @Inject
    public ProductWebService(
            final ProductApi productApi,
            final Retrofit retrofit,
            final WebServiceExecutor webServiceExecutor) {
        super(retrofit, webServiceExecutor);

        this.productApi = productApi;
    }

    @Override
    public Single<Products> getProducts(String msisdnId, String parentId) {
        // The Call is built inside the lambda, so nothing is sent until subscription, and each new
        // subscriber sends a fresh request.
        return subscribeOnWebServiceExecutor(Single.create(emitter -> {
            Products result = null;

            final Call<Products> call = productApi.getProducts(msisdnId, parentId);

            try {
                final Response<Products> response = call.execute();
                // isSuccessful covers HTTP status codes 200 through 299; any other status goes to
                // the error path.
                if (response.isSuccessful()) {
                    result = response.body();
                    emitter.onSuccess(result);
                } else {
                    handleErrorResponse(emitter, response);
                }
            } catch (Exception t) {
                // Catching Exception turns I/O and runtime failures from execute into an error on
                // the emitter instead of letting them escape the lambda.
                handleException(emitter, t);
            }
        }));
    }

    @Override
    public Single<Boolean> orderProduct(final ProductOrder productOrder, final String msisdnId, final String parentId) {
        return subscribeOnWebServiceExecutor(Single.create(emitter -> {
            final Call<Void> call = productApi.orderProduct(productOrder, msisdnId, parentId);
            try {
                Response<Void> response = call.execute();
                if (response.isSuccessful()) {
                    // The Void body carries no data, so success is reported as true; a failure
                    // never emits false and always takes one of the error paths.
                    emitter.onSuccess(true);
                } else {
                    handleErrorResponse(emitter, response);
                }
            } catch (Exception t) {
                handleException(emitter, t);
            }

        }));
    }
}
