package com.fennerel.app.views.home.subscription

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.app.views.home.dashboard.SubscriptionsViewModel
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.commonUI.views.subscription_tab.FreeTopUpCard
import com.fennerel.domain.FreeTopUp

/**
 * Renders the free top-up offer; itemScope is not used.
 */
private class FreeTopUpCardItem(
    private val content: SubscriptionsViewModel.Content,
    private val onFreeTopupClick:(FreeTopUp) -> Unit,
    private val freeTopUp: FreeTopUp
){
    @Composable
    operator fun invoke(itemScope: LazyItemScope){
        // Header, text and image are read from content.freeTopUp, while a click reports the
        // separate freeTopUp constructor argument.
        FreeTopUpCard(
            header = content.freeTopUp.header,
            text = content.freeTopUp.text,
            extraHeader = content.freeTopUp.extraHeader,
            callToAction = cmsString(id = R.string.free_top_up_call_to_action),
            image = content.freeTopUp.image,
            onClick = FreeTopUpClickAction(
                onFreeTopupClick = onFreeTopupClick,
                freeTopUp = freeTopUp
            )
        )
    }
}
