/*
 * Implements the usage-info service over UsageInfoApi by running each blocking Retrofit call
 * inside a Single and passing that Single to subscribeOnWebServiceExecutor from the WebService
 * base class. Successful responses emit their body, while error responses and thrown exceptions go
 * to the inherited handleErrorResponse and handleException. Graph data is instead parsed from an
 * embedded JSON string through GsonUtil.
 */
package com.pelrero.data.usageinfo;

import com.pelrero.data.balance.UsageInfo;
import com.pelrero.data.balance.graphdata.GraphData;
import com.pelrero.data.executor.WebServiceExecutor;
import com.pelrero.data.loadings.Loadings;
import com.pelrero.data.net.WebService;
import com.pelrero.data.tools.GsonUtil;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UsageInfoWebService extends WebService implements UsageInfoService {

    private final UsageInfoApi usageInfoApi;

    /**
     * The Retrofit instance and executor go to the base class, and usageInfoApi builds the calls.
     */
    public UsageInfoWebService(UsageInfoApi usageInfoApi, Retrofit retrofit, WebServiceExecutor webServiceExecutor) {
        super(retrofit, webServiceExecutor);
        this.usageInfoApi = usageInfoApi;
    }

    @Override
    public Single<UsageInfo> getUsageInfo(String msisdn, String cookie) {
        // Single.create runs this body again for every subscriber, so each subscription makes and
        // executes its own request.
        return subscribeOnWebServiceExecutor(Single.create(emitter -> {

            // The Call is created inside the lambda because a Retrofit Call can be executed only
            // once; a Call built outside would fail on a second subscription.
            Call<UsageInfo> usageInfoCall = usageInfoApi.getUsageInfo(msisdn, cookie);

            try {

                // execute() blocks the thread this subscription runs on until the response
                // arrives.
                Response<UsageInfo> response = usageInfoCall.execute();
                // isSuccessful is true only for HTTP status codes 200 to 299.
                if (response.isSuccessful()) {

                    // A successful response with no body gives null here, which an RxJava 2
                    // emitter turns into a NullPointerException error for the subscriber.
                    emitter.onSuccess(response.body());

                } else {
                    handleErrorResponse(emitter, response);
                }

            } catch (Exception e) {
                // Catches I/O failures from execute() and runtime errors such as a failed body
                // conversion, so they reach the subscriber through handleException instead of
                // escaping the lambda.
                handleException(emitter, e);
            }
        }));
    }

    @Override
    public Single<Loadings> getLoadings(String msisdn, String cookie) {
        // Same flow as getUsageInfo: a new Call for each subscription, the body on success, and
        // the inherited handlers on an HTTP error or an exception.
        return subscribeOnWebServiceExecutor(Single.create(emitter -> {

            Call<Loadings> loadingsCall = usageInfoApi.getLoadings(msisdn, cookie);

            try {

                Response<Loadings> response = loadingsCall.execute();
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
    public Single<GraphData> getGraphData(String msisdn, String serviceName, String unit, String cookie) {

        // Single.just needs a ready value, so the JSON is parsed on the calling thread when this
        // method runs rather than on subscription, and every subscriber receives the same
        // GraphData instance.
        return subscribeOnWebServiceExecutor(Single.just(GsonUtil.fromJson(
                "{\"Unit\":\"GB\",\"GraphType\":\"DAILY\",\"Points\":[{\"Date\":\"2016-10-11\",\"Used\":\"16.370\"},{\"Date\":\"2016-10-10\",\"Used\":\"16.370\"},{\"Date\":\"2016-10-09\",\"Used\":\"14.733\"},{\"Date\":\"2016-10-08\",\"Used\":\"13.096\"},{\"Date\":\"2016-10-07\",\"Used\":\"11.459\"},{\"Date\":\"2016-10-06\",\"Used\":\"9.822\"},{\"Date\":\"2016-10-05\",\"Used\":\"8.185\"},{\"Date\":\"2016-10-04\",\"Used\":\"6.548\"},{\"Date\":\"2016-10-03\",\"Used\":\"4.911\"},{\"Date\":\"2016-10-02\",\"Used\":\"3.274\"},{\"Date\":\"2016-10-01\",\"Used\":\"1.637\"},{\"Date\":\"2016-09-30\",\"Used\":\"49.110\"},{\"Date\":\"2016-09-29\",\"Used\":\"47.473\"},{\"Date\":\"2016-09-28\",\"Used\":\"45.836\"},{\"Date\":\"2016-09-27\",\"Used\":\"44.199\"},{\"Date\":\"2016-09-26\",\"Used\":\"42.562\"},{\"Date\":\"2016-09-25\",\"Used\":\"40.925\"},{\"Date\":\"2016-09-24\",\"Used\":\"39.288\"},{\"Date\":\"2016-09-23\",\"Used\":\"37.651\"},{\"Date\":\"2016-09-22\",\"Used\":\"36.014\"},{\"Date\":\"2016-09-21\",\"Used\":\"34.377\"},{\"Date\":\"2016-09-20\",\"Used\":\"32.740\"},{\"Date\":\"2016-09-19\",\"Used\":\"31.103\"},{\"Date\":\"2016-09-18\",\"Used\":\"29.466\"},{\"Date\":\"2016-09-17\",\"Used\":\"27.829\"},{\"Date\":\"2016-09-16\",\"Used\":\"26.192\"},{\"Date\":\"2016-09-15\",\"Used\":\"24.555\"},{\"Date\":\"2016-09-14\",\"Used\":\"22.918\"},{\"Date\":\"2016-09-13\",\"Used\":\"21.281\"},{\"Date\":\"2016-09-12\",\"Used\":\"19.644\"},{\"Date\":\"2016-09-11\",\"Used\":\"18.007\"},{\"Date\":\"2016-09-10\",\"Used\":\"16.370\"},{\"Date\":\"2016-09-09\",\"Used\":\"14.733\"},{\"Date\":\"2016-09-08\",\"Used\":\"13.096\"},{\"Date\":\"2016-09-07\",\"Used\":\"11.459\"},{\"Date\":\"2016-09-06\",\"Used\":\"9.822\"},{\"Date\":\"2016-09-05\",\"Used\":\"8.185\"},{\"Date\":\"2016-09-04\",\"Used\":\"6.548\"},{\"Date\":\"2016-09-03\",\"Used\":\"4.911\"},{\"Date\":\"2016-09-02\",\"Used\":\"3.274\"},{\"Date\":\"2016-09-01\",\"Used\":\"1.637\"},{\"Date\":\"2016-08-31\",\"Used\":\"50.747\"},{\"Date\":\"2016-08-30\",\"Used\":\"49.110\"},{\"Date\":\"2016-08-29\",\"Used\":\"47.473\"},{\"Date\":\"2016-08-28\",\"Used\":\"45.836\"},{\"Date\":\"2016-08-27\",\"Used\":\"44.199\"},{\"Date\":\"2016-08-26\",\"Used\":\"42.562\"},{\"Date\":\"2016-08-25\",\"Used\":\"40.925\"},{\"Date\":\"2016-08-24\",\"Used\":\"39.288\"},{\"Date\":\"2016-08-23\",\"Used\":\"37.651\"},{\"Date\":\"2016-08-22\",\"Used\":\"36.014\"},{\"Date\":\"2016-08-21\",\"Used\":\"34.377\"},{\"Date\":\"2016-08-20\",\"Used\":\"32.740\"},{\"Date\":\"2016-08-19\",\"Used\":\"31.103\"},{\"Date\":\"2016-08-18\",\"Used\":\"29.466\"},{\"Date\":\"2016-08-17\",\"Used\":\"27.829\"},{\"Date\":\"2016-08-16\",\"Used\":\"26.192\"},{\"Date\":\"2016-08-15\",\"Used\":\"24.555\"},{\"Date\":\"2016-08-14\",\"Used\":\"22.918\"},{\"Date\":\"2016-08-13\",\"Used\":\"21.281\"},{\"Date\":\"2016-08-12\",\"Used\":\"19.644\"},{\"Date\":\"2016-08-11\",\"Used\":\"18.007\"},{\"Date\":\"2016-08-10\",\"Used\":\"16.370\"},{\"Date\":\"2016-08-09\",\"Used\":\"14.733\"},{\"Date\":\"2016-08-08\",\"Used\":\"13.096\"},{\"Date\":\"2016-08-07\",\"Used\":\"11.459\"},{\"Date\":\"2016-08-06\",\"Used\":\"9.822\"},{\"Date\":\"2016-08-05\",\"Used\":\"8.185\"},{\"Date\":\"2016-08-04\",\"Used\":\"6.548\"},{\"Date\":\"2016-08-03\",\"Used\":\"4.911\"},{\"Date\":\"2016-08-02\",\"Used\":\"3.274\"},{\"Date\":\"2016-08-01\",\"Used\":\"1.637\"}]}",
                GraphData.class)));
    }
}
