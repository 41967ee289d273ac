/*
 * Collects the SIM card response for one id and stores it as the view model's simCard, which
 * LockSimItemClick later reads. Each Success or Error emission also posts a matching success or
 * error to _dataChange.
 */
package com.fennerel.app.views.subscription_details.details

import com.fennerel.domain.api.SimCard
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.utils.Data
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.flow.FlowCollector

internal class SimInfoCollector(private val viewModel: DetailsViewModel, private val id: String) :
    FlowCollector<ApiResponse<SimCard>> {
    override suspend fun emit(response: ApiResponse<SimCard>) {
        if (response is ApiResponse.Success) {
            viewModel._dataChange.postValue(Data.success())
            // The repository's applyTransactions runs on the fetched card with this id, and its
            // result is what gets stored.
            viewModel.simCard =
                Data.success(viewModel.manageSimTransactionRepository.applyTransactions(response.body, id))
        } else if (response is ApiResponse.Error) {
            // The repository status for this id is read even though the fetch failed, since it
            // comes from the id rather than from the response.
            viewModel.statusOnSimError = viewModel.manageSimTransactionRepository.getStatusForId(id)
            viewModel._dataChange.postValue(Data.error(response.error))
            viewModel.simCard = Data.error(response.error)
        } else {
            // Any other ApiResponse subtype makes emit throw, so the exception propagates out of
            // the collection.
            throw NoWhenBranchMatchedException()
        }
    }
}
