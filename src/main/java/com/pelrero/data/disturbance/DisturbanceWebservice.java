/*
 * Implements DisturbanceService over the Retrofit DisturbanceApi. Each subscription makes one
 * blocking call, wrapped by subscribeOnWebServiceExecutor. The response becomes either a success
 * or an error through the WebService base helpers.
 */
package com.pelrero.data.disturbance;

import com.pelrero.data.executor.WebServiceExecutor;
import com.pelrero.data.net.WebService;

import io.reactivex.Single;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class DisturbanceWebservice extends WebService implements DisturbanceService {

    private DisturbanceApi disturbanceApi;

    @Inject
    public DisturbanceWebservice(Retrofit retrofit, WebServiceExecutor webServiceExecutor, DisturbanceApi disturbanceApi) {
        super(retrofit, webServiceExecutor);
        this.disturbanceApi = disturbanceApi;
    }


    @Override
    public Single<Disturbances> getDisturbances(String uuid, double latitude, double longitude) {
        return subscribeOnWebServiceExecutor(Single.<Disturbances>create(emitter -> {
            // A new Call is made per subscription, because a Retrofit Call can be executed only
            // once.
            Call<Disturbances> disturbancesCall = disturbanceApi.getDisturbances(latitude, longitude);

            try {
                Response<Disturbances> response = disturbancesCall.execute();
                // isSuccessful means a 2xx status. Other statuses go to handleErrorResponse, and
                // thrown exceptions such as I/O failures go to handleException.
                if (response.isSuccessful())
                    emitter.onSuccess(response.body());
                else
                    handleErrorResponse(emitter, response);

            } catch (Exception e) {
                handleException(emitter, e);
            }
        }));
    }
}
