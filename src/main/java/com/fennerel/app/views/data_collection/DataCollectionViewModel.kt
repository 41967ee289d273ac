/*
 * Loads the terms link group for the data collection screen and publishes it through the read-only
 * linkGroup LiveData. Nothing is loaded until getLinkGroup is called, and observers see no value
 * before the first load completes.
 */
package com.fennerel.app.views.data_collection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.domain.linkgroup.LinkGroup
import com.fennerel.domain.linkgroup.LinkGroupKey
import com.fennerel.repository.LinkGroupRepository
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.toData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class DataCollectionViewModel(
    linksRepository: LinksRepository,
    val dispatchers: AppDispatchers,
    val linkGroupRepository: LinkGroupRepository
) : BaseViewModel(linksRepository, dispatchers) {

    private var _linkGroup = MutableLiveData<Data<LinkGroup>>()
    val linkGroup: LiveData<Data<LinkGroup>> = _linkGroup

    fun getLinkGroup() {
        viewModelScope.launch(dispatchers.io) {
            // postValue is needed because this runs on dispatchers.io, where setValue would throw.
            // first() takes one emission and then ends the collection, so each call to
            // getLinkGroup publishes one fresh snapshot.
            _linkGroup.postValue(linkGroupRepository.getLinkGroup(LinkGroupKey.TERMS_LINK).first().toData())
        }
    }
}
