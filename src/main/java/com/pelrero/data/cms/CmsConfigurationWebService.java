/*
 * Runs each Retrofit call synchronously inside Single.create, subscribed on the web-service
 * executor. Each outcome becomes one Single signal: the body on success, handleErrorResponse for a
 * non-2xx reply, or handleException for anything thrown. The configuration is returned as text so
 * the repository can both parse it and store the exact string.
 */
package com.pelrero.data.cms;

import com.pelrero.data.executor.WebServiceExecutor;
import com.pelrero.data.net.WebService;

import io.reactivex.Single;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CmsConfigurationWebService extends WebService implements CmsConfigurationService {

    private final CmsConfigurationApi cmsConfigurationApi;

    @Inject
    public CmsConfigurationWebService(CmsConfigurationApi cmsConfigurationApi, Retrofit retrofit, WebServiceExecutor webServiceExecutor) {
        super(retrofit, webServiceExecutor);
        this.cmsConfigurationApi = cmsConfigurationApi;
    }

    @Override
    public Single<String> getCmsConfiguration() {
        return subscribeOnWebServiceExecutor(Single.create(emitter -> {
            // Creates a new Call on each subscription, because a Retrofit Call can be executed
            // only once.
            final Call<ResponseBody> cmsConfiguration = cmsConfigurationApi.getCmsConfiguration();
            try {
                // execute() blocks the current thread. This is why the whole block runs under
                // subscribeOnWebServiceExecutor.
                Response<ResponseBody> response = cmsConfiguration.execute();
                // True only for HTTP status codes from 200 to 299.
                if (response.isSuccessful()) {
                    // string() reads the entire body into memory and closes it.
                    emitter.onSuccess(response.body().string());
                } else {
                    handleErrorResponse(emitter, response);
                }
            } catch (Exception exception) {
                handleException(emitter, exception);
            }
        }));
    }

    @Override
    public Single<CmsChecksum> getCmsChecksum() {
        return subscribeOnWebServiceExecutor(Single.create(emitter -> {
            final Call<CmsChecksum> cmsChecksum = cmsConfigurationApi.getCmsChecksum();
            try {
                Response<CmsChecksum> response = cmsChecksum.execute();
                if (response.isSuccessful()) {
                    // The body has already been converted to CmsChecksum by the Retrofit
                    // converter, so it is emitted as is.
                    emitter.onSuccess(response.body());
                } else {
                    handleErrorResponse(emitter, response);
                }
            } catch (Exception exception) {
                handleException(emitter, exception);
            }
        }));
    }
}
