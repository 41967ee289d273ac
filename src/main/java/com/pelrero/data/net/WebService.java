/*
 * Base class for Retrofit-backed services that run their calls on a shared executor and report
 * failures through a SingleEmitter.
 */
package com.pelrero.data.net;

import com.pelrero.data.executor.WebServiceExecutor;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;
import retrofit2.Retrofit;

public abstract class WebService {

    protected final Retrofit retrofit;
    protected final WebServiceExecutor webServiceExecutor;

    public WebService(Retrofit retrofit, WebServiceExecutor webServiceExecutor) {
        this.retrofit = retrofit;
        this.webServiceExecutor = webServiceExecutor;

    }

    protected <T> Single<T> subscribeOnWebServiceExecutor(Single<T> observable) {
        // Wraps the executor as an RxJava scheduler, so subscription and the blocking call happen
        // on it.
        return observable.subscribeOn(Schedulers.from(webServiceExecutor));
    }

    protected void handleErrorResponse(SingleEmitter<?> emitter, Response<?> response) {
        // Turns a non-successful Retrofit response into a WebServiceException, which reads the
        // error body at once.
        emitter.onError(new WebServiceException(response));
    }

    protected void handleException(SingleEmitter<?> emitter, Exception e) {
        emitter.onError(e);
    }

}
