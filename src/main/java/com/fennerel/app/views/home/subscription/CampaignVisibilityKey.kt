package com.fennerel.app.views.home.subscription

import androidx.compose.foundation.lazy.LazyListLayoutInfo

// Key that changes whenever the first or last visible index changes
internal object CampaignVisibilityKey : Function1<LazyListLayoutInfo, String> {
    /**
     * If the first visible index is 2 and the last is 5, the key is "25". With no visible items it
     * is "nullnull".
     */
    override fun invoke(it: LazyListLayoutInfo): String {
        val maybeFirstVisibleIndex = it.visibleItemsInfo.firstOrNull()?.index
        val maybeLastVisibleIndex = it.visibleItemsInfo.lastOrNull()?.index
        return "$maybeFirstVisibleIndex$maybeLastVisibleIndex"
    }
}
