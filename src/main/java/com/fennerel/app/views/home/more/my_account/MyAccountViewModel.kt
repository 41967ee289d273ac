/*
 * Exposes two streams for the my-account screen. One is a click signal asking for the contact
 * details to be updated. The other is the list of readonly members, loaded once when the view
 * model is created.
 */
package com.fennerel.app.views.home.more.my_account

import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.domain.readonly.ReadonlyMember
import com.fennerel.repository.ReadonlyRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class MyAccountViewModel(
    linksRepository: LinksRepository,
    private val readonlyRepository: ReadonlyRepository,
    dispatchers: AppDispatchers,
) : BaseViewModel(linksRepository, dispatchers) {
    private val _updateContactDetails: MutableSharedFlow<Boolean> = createSharedFlowNoCache()
    val updateContactDetails: SharedFlow<Boolean> = _updateContactDetails

    fun onClick() {
        // The signal carries no data beyond true; collectors react to the emission itself.
        _updateContactDetails.tryEmit(true)
    }

    private val _readonly: MutableSharedFlow<List<ReadonlyMember>> = createSharedFlowCacheLast()
    val readonly: SharedFlow<List<ReadonlyMember>> = _readonly

    init {
        viewModelScope.launch(dispatchers.io) {
            // Only the first value of the repository's readonly flow is taken, and members are
            // emitted only inside whenSuccess, so any other result leaves readonly without a
            // value.
            readonlyRepository.readonly.first().whenSuccess {
                _readonly.tryEmit(it.members)
            }
        }
    }
}
