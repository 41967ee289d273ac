/*
 * Builds the free top-up card for a lazy list from the view model content and a FreeTopUp, routing
 * its button press through a click action bound to that FreeTopUp.
 */
package com.fennerel.app.views.home.subscription

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.app.views.home.dashboard.SubscriptionsViewModel
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.commonUI.views.subscription_tab.FreeTopUpCard
import com.fennerel.domain.FreeTopUp

internal class FreeTopUpCardItem(
    private val content: SubscriptionsViewModel.Content,
    private val onFreeTopupClick:(FreeTopUp) -> Unit,
    private val freeTopUp: FreeTopUp
){
    /**
     * Title, subtitle and caption become null when content.freeTopUp is null; the button text and
     * placeholder image come from string and drawable resources, and the placeholder is passed
     * alongside the image URL.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope){
        // Header and texts are read from content.freeTopUp, while the image and a click use the
        // separate freeTopUp constructor argument.
        FreeTopUpCard(
            title = content.freeTopUp?.header,
            subtitle = content.freeTopUp?.text,
            topCaption = content.freeTopUp?.extraHeader,
            buttonText = cmsString(id = R.string.free_top_up_call_to_action),
            endIconPlaceholderRes = R.drawable.free_topup_placeholder,
            endIconUrl = freeTopUp.image,
            onClick = FreeTopUpClickAction(
                onFreeTopupClick = onFreeTopupClick,
                freeTopUp = freeTopUp
            )
        )
    }
}
