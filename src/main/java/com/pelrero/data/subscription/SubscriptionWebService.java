/*
 * Turns SubscriptionApi's Retrofit calls into RxJava Singles scheduled on the web service
 * executor. Each method runs its call synchronously inside Single.create and emits the body of a
 * successful response. Error responses and thrown exceptions go to the base class's handlers,
 * which receive the emitter to finish the Single.
 */
package com.pelrero.data.subscription;

import com.pelrero.data.executor.WebServiceExecutor;
import com.pelrero.data.net.WebService;

import io.reactivex.Single;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SubscriptionWebService extends WebService implements SubscriptionService {

    private final SubscriptionApi subscriptionApi;

    @Inject
    public SubscriptionWebService(SubscriptionApi subscriptionApi, Retrofit retrofit, WebServiceExecutor webServiceExecutor) {
        super(retrofit, webServiceExecutor);
        this.subscriptionApi = subscriptionApi;
    }

    @Override
    public Single<Subscription> getSubscription(String msisdn, String userSessionToken) {
        // Single.create defers the request until subscription, so every subscriber triggers a new
        // request. call.execute blocks, so the subscribeOn wrapper keeps the request off the
        // subscriber's thread.
        return subscribeOnWebServiceExecutor(Single.create(emitter -> {
            Call<Subscription> call = subscriptionApi.getSubscription(msisdn, userSessionToken);
            try {
                Response<Subscription> response = call.execute();
                // isSuccessful is true only for HTTP codes from 200 to 299; any other code goes to
                // handleErrorResponse along with the full response.
                if (response.isSuccessful()) {
                    emitter.onSuccess(response.body());
                } else {
                    handleErrorResponse(emitter, response);
                }
            } catch (Exception e) {
                // Catches network I/O failures as well as errors from converting the body.
                handleException(emitter, e);
            }
        }));
    }

    @Override
    public Single<SimCard> getSimCard(String msisdn, String userSessionToken) {
        return subscribeOnWebServiceExecutor(Single.create(emitter -> {
            // Same request and response handling as getSubscription, for the SIM card endpoint.
            Call<SimCard> call = subscriptionApi.getSimCard(msisdn, userSessionToken);
            try {
                Response<SimCard> response = call.execute();
                if (response.isSuccessful()) {
                    emitter.onSuccess(response.body());
                } else {
                    handleErrorResponse(emitter, response);
                }
            } catch (Exception e) {
                handleException(emitter, e);
            }
        }));
    }

    @Override
    public Single<Status> updateAlias(String msisdn, String newAlias, String userSessionToken) {
        return subscribeOnWebServiceExecutor(Single.create(emitter -> {
            // Same handling again; the emitted Status is the body returned for the alias change.
            Call<Status> call = subscriptionApi.updateAlias(msisdn, newAlias, userSessionToken);
            try {
                Response<Status> response = call.execute();
                if (response.isSuccessful()) {
                    emitter.onSuccess(response.body());
                } else {
                    handleErrorResponse(emitter, response);
                }
            } catch (Exception e) {
                handleException(emitter, e);
            }
        }));
    }

}
