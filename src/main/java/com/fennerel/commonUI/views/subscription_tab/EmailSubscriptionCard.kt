/*
 * Renders a subscription as a tappable list card whose header shows the subscription's display
 * name, a tinted email icon on a background and an end arrow. A tap on the card forwards the
 * subscription to the caller's handler. The preview builds the card from a mock broadband
 * subscription with a handler that does nothing.
 */
package com.fennerel.commonUI.views.subscription_tab

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fennerel.commonUI.R
import com.fennerel.commonUI.views.compose_components.CardHeaderComponent
import com.fennerel.commonUI.views.compose_components.ListCard
import com.fennerel.domain.Usage
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.mockSubscriptionBroadband

@Composable
fun EmailSubscriptionCard(
    subscription: Subscription,
    onClickSubscriptionCard: (Subscription, Usage?, SimCard?) -> Unit
) {
    ListCard(onClick = {
        onClickSubscriptionCard(
            subscription,
            null,
            null
        )
    }) {
        CardHeaderComponent(
            title = subscription.displayName,
            startIconRes = R.drawable.ic_email,
            showEndArrow = true,
            showIconBackground = true,
            shouldTintIcon = true
        )
    }
}

@Preview
@Composable
private fun preview_icon_with_background_primary_loader() {
    EmailSubscriptionCard(
        subscription = mockSubscriptionBroadband(),
        onClickSubscriptionCard = { _, _, _ -> }
    )
}
