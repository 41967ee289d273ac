/*
 * Loads one readonly subscription and publishes its progress through a shared flow of Data values.
 * Calling initialize emits a loading value and then, on the IO dispatcher, the repository's first
 * result, success or error, to the flow that dataFlow exposes read-only.
 */
package com.fennerel.app.views.readonly.details

import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.commonCore.logx.Logx
import com.fennerel.domain.readonly.ReadonlySubscription
import com.fennerel.repository.ReadonlyRepository
import com.fennerel.repository.utils.Data
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ReadonlyDetailsViewModel (
    linksRepository: LinksRepository,
    val dispatchers: AppDispatchers,
    val readonlyRepository: ReadonlyRepository
) : BaseViewModel(linksRepository,dispatchers)
{
    private val TAG = "ReadonlyDetailsViewModel"

    private var _dataFlow: MutableSharedFlow<Data<ReadonlySubscription>> = createSharedFlowCacheLast<Data<ReadonlySubscription>>()
    val dataFlow = _dataFlow as SharedFlow<Data<ReadonlySubscription>>

    /**
     * Only the id of the passed subscription is used; each call launches a new coroutine in
     * viewModelScope and returns its Job.
     */
    fun initialize(tscid :String, readonlySubscription: ReadonlySubscription): Job = viewModelScope.launch(dispatchers.io) {
        _dataFlow.tryEmit(Data.loading())

        val data = readonlyRepository.getReadonlySubscription(tscid, readonlySubscription.id).first()
        // Errors are only logged here; the error Data is still emitted below, so observers see it.
        data.whenError {
            Logx.ee( TAG, it )
        }

        _dataFlow.tryEmit(data)
    }
}
