/*
 * Asynchronous contract for usage info, loadings and graph data, where each RxJava Single delivers
 * one result or one error per subscription.
 */
package com.pelrero.data.usageinfo;

import com.pelrero.data.balance.UsageInfo;
import com.pelrero.data.balance.graphdata.GraphData;
import com.pelrero.data.loadings.Loadings;

import io.reactivex.Single;

public interface UsageInfoService {
    Single<UsageInfo> getUsageInfo(String msisdn, String cookie);

    Single<Loadings> getLoadings(String msisdn, String cookie);

    Single<GraphData> getGraphData(String msisdn, String serviceName, String unit, String cookie);
}
