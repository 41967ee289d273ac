/*
 * Retrofit definition of three GET endpoints whose paths resolve against the Retrofit base URL.
 */
package com.pelrero.data.usageinfo;

import com.pelrero.data.balance.UsageInfo;
import com.pelrero.data.balance.graphdata.GraphData;
import com.pelrero.data.loadings.Loadings;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface UsageInfoApi {

    String USAGE_INFO = "usageinfo";
    String USAGE_INFO_LOADINGS = "usageinfo/loadings";
    String USAGE_INFO_GRAPH_DATA = "usageinfo/graphData";

    /**
     * The msisdn goes into the query string and cookie is sent verbatim as the Cookie header; the
     * other two calls do the same.
     */
    @GET(USAGE_INFO)
    Call<UsageInfo> getUsageInfo(@Query("msisdn") String msisdn, @Header("Cookie") String cookie);

    @GET(USAGE_INFO_LOADINGS)
    Call<Loadings> getLoadings(@Query("msisdn") String msisdn, @Header("Cookie") String cookie);

    @GET(USAGE_INFO_GRAPH_DATA)
    Call<GraphData> getGraphData(@Query("msisdn") String msisdn, @Query("serviceId") String serviceId,
                                 @Query("unit") String unit, @Header("Cookie") String cookie);
}
