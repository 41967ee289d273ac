package com.fennerel.app.views.extrasurf

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.fennerel.app.core.adapter.SimpleItemDifferCallback
import com.fennerel.app.views.subscription_details.adapter.alertBannerAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.groupHeaderAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.simpleListItemAdapterDelegate
import com.fennerel.domain.api.ExtraSurf
import com.fennerel.repository.StringsRepository

/**
 * Items are diffed off the main thread by AsyncListDiffer; each delegate renders the item types it
 * accepts.
 */
class ExtraSurfAdapter(
    stringsRepository: StringsRepository,
    onClickListener: (ExtraSurf) -> Unit
) : AsyncListDifferDelegationAdapter<Any>(
    SimpleItemDifferCallback(),
    simpleListItemAdapterDelegate(),
    alertBannerAdapterDelegate(),
    groupHeaderAdapterDelegate(stringsRepository),
    extraSurfItemAdapterDelegate(stringsRepository, onClickListener)
) {

    /**
     * Holds noItemSelected (-1) until a selection is made.
     */
    var currentlySelectedItem = noItemSelected

    companion object {
        const val noItemSelected = -1
    }
}
