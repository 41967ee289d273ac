/*
 * Returns the list state's current layout info on every call, not a value captured once.
 */
package com.fennerel.app.views.home.subscription

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState

internal class CampaignVisibilityLayoutInfo(
    private val lazyListState: LazyListState,
) : Function0<LazyListLayoutInfo> {
    override fun invoke(): LazyListLayoutInfo = lazyListState.layoutInfo
}
