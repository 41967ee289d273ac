/*
 * Collects the result of a subscription removal call. A Success or Error response is logged as an
 * analytics event named after the subscription, then published on the view model's _removeUser as
 * a Data success or error.
 */
package com.fennerel.app.views.subscription_details.details

import com.fennerel.analytics.commons.getAnalyticsName
import com.fennerel.analytics.events.RemoveNumberEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.utils.Data
import kotlinx.coroutines.flow.FlowCollector

internal class RemoveSubscriptionCollector(private val viewModel: DetailsViewModel) :
    FlowCollector<ApiResponse<Unit>> {
    override suspend fun emit(response: ApiResponse<Unit>) {
        // A response that is neither Success nor Error is ignored, so nothing is logged or posted
        // for it.
        if (response is ApiResponse.Success) {
            sendTo(
                RemoveNumberEvents.removeNumberCompleted(getAnalyticsName(viewModel.subscription)),
                viewModel.tracker
            )
            viewModel._removeUser.postValue(Data.success<Unit>())
        } else if (response is ApiResponse.Error) {
            // Only the error's message goes into the analytics event, while the posted Data keeps
            // the whole error.
            sendTo(
                RemoveNumberEvents.removeNumberError(
                    getAnalyticsName(viewModel.subscription),
                    response.error.message
                ), viewModel.tracker
            )
            viewModel._removeUser.postValue(Data.error<Unit>(response.error))
        }
    }
}
