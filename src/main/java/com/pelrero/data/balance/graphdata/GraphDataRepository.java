/*
 * Declares an asynchronous lookup of GraphData by path type, postfix and a force-refresh flag.
 */
package com.pelrero.data.balance.graphdata;

import io.reactivex.Single;

public interface GraphDataRepository {

    Single<GraphData> getGraphData(String pathType, String pathPostfix, boolean forceRefresh);

}
