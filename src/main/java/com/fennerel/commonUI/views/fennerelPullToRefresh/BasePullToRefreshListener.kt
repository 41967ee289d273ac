/*
 * Contract a pull-to-refresh view uses to report pull progress and the loading state.
 */
package com.fennerel.commonUI.views.fennerelPullToRefresh

internal interface BasePullToRefreshListener {
    fun onProgress(fraction: Float)
    fun onLoading()
}
