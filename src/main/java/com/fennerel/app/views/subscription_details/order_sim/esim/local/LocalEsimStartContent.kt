/*
 * Builds the first screen for ordering an eSIM on this device. It shows a headline, an
 * illustration and a three-row summary of the given subscription in a scrolling column, with a
 * next-step button at the bottom. The public entry point hands the view model's onClick to a
 * stateless variant that takes a plain callback. This lets the preview render the screen with mock
 * data and an empty lambda. The button is declared after the column inside the Box, so it is drawn
 * over the column's lower edge.
 */
package com.fennerel.app.views.subscription_details.order_sim.esim.local

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.ImageEndContent
import com.fennerel.commonUI.views.compose_components.ListHeader
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.displayNumber
import com.fennerel.domain.api.mockSubscriptionPostpaid
import com.fennerel.domain.api.nameOrID

@Composable
fun LocalEsimStartContent(
    subscription: Subscription,
    viewModel: LocalEsimStartViewModel
) {
    // The bound method reference keeps the view model out of the layout, so clicks reach it only
    // through this callback.
    _LocalEsimStartContent(subscription, viewModel::onClick)
}

@Composable
fun _LocalEsimStartContent(
    subscription: Subscription,
    onButtonClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The padding comes after verticalScroll, so the 16dp top gap is part of the scrolled
        // content and scrolls away with it.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(top = 16.dp),
        ) {
            ListHeader(
                text = cmsString(R.string.order_esim_this_device_headline),
            )
            GroupRow(
                pos = Pos.SINGLE,
                content = {
                    ImageEndContent(painterResource(R.drawable.esim_before))
                }
            )
            Spacer(Modifier.height(16.dp))

            ListHeader(
                text = cmsString(R.string.order_esim_subscription_headline),
            )
            SubscriptionComposable(subscription)

            // Leaves room so the last rows are not hidden behind the bottom button
            Spacer(Modifier.height(84.dp))
        }
        // isLoading is fixed at false, so this screen never puts the button into a loading state.
        FennerelComposeButton(
            text = cmsString(R.string.general_button_next_step),
            onClick = onButtonClick,
            isLoading = false,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp)
        )
    }
}

@Composable
private fun SubscriptionComposable(subscription: Subscription) {
    // The three rows are emitted as TOP, BETWEEN and BOTTOM, in that order, to form one group. A
    // new row added in the middle would take BETWEEN.
    GroupRow(
        pos = Pos.TOP,
        content = {
            GroupRowContent(
                title = subscription.nameOrID,
                subtitle = cmsString(R.string.order_esim_subscription_info_displayname)
            )
        }
    )
    GroupRow(
        pos = Pos.BETWEEN,
        content = {
            GroupRowContent(
                title = subscription.displayNumber,
                subtitle = cmsString(R.string.order_esim_subscription_info_phonenumber)
            )
        }
    )
    // displayName is read as a member of Subscription, while nameOrID and displayNumber come from
    // imported extensions.
    GroupRow(
        pos = Pos.BOTTOM,
        content = {
            GroupRowContent(
                title = subscription.displayName,
                subtitle = cmsString(R.string.order_esim_subscription_info_name)
            )
        }
    )
}

@Preview
@Composable
fun _preview() {
    // Renders with a postpaid mock subscription and a click handler that does nothing.
    _LocalEsimStartContent(
        subscription = mockSubscriptionPostpaid(),
        {}
    )
}
