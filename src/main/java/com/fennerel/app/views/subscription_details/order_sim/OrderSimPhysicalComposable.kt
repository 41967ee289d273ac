/*
 * Renders the screen for ordering a physical SIM. It shows a scrollable summary of the delivery
 * address and the subscription, with a confirm button pinned over the bottom edge. The
 * view-model-bound wrapper collects account contact info as state, starting from null. It passes
 * that info, the subscription and the confirm handler to a second composable that takes only plain
 * values. While the info is null, the address row shows a registration-address text instead, and
 * tapping the button calls the view model's onConfirmClicked.
 */
package com.fennerel.app.views.subscription_details.order_sim

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.GroupRow
import com.fennerel.commonUI.views.compose_components.GroupRowContent
import com.fennerel.commonUI.views.compose_components.HeaderText
import com.fennerel.commonUI.views.compose_components.Pos
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.addShadow
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.account.ContactInfo
import com.fennerel.domain.account.asAddress
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.displayNumber
import com.fennerel.domain.api.nameOrID

@Composable
fun OrderSimPhysicalComposable(viewModel: OrderSimPhysicalViewModel) {
    // collectAsState needs an initial value, and null lets the first frame render before the flow
    // emits; each later emission triggers a recomposition with the new info.
    val accountInfo by viewModel.accountInfo.collectAsState(initial = null)
    // A method reference is passed so the inner composable never touches the view model and can be
    // called with plain values, for example with fixed test data.
    _OrderSimPhysicalComposable(
        info = accountInfo,
        subscription = viewModel.subscription,
        onConfirmClicked = viewModel::onConfirmClicked
    )
}

@Composable
fun _OrderSimPhysicalComposable(
    info: ContactInfo?,
    subscription: Subscription,
    onConfirmClicked: () -> Unit
) {
    // The Box lets the button overlay the scrolling column instead of being laid out after it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        // Only this column scrolls, so the button outside it stays fixed at the bottom while the
        // content moves underneath.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
        ) {
            HeaderText(cmsString(R.string.order_physical_sim_info_title))

            GroupRow(modifier = Modifier
                .padding(top = 16.dp, bottom = 16.dp), pos = Pos.SINGLE) {

            }
            HeaderText(cmsString(R.string.order_physical_sim_address_title))
            GroupRow(
                modifier = Modifier
                    .padding(top = 16.dp),
                pos = Pos.SINGLE
            ) {
                // Falls back to the registration address text when no contact address is known
                GroupRowContent(
                    title = info?.asAddress
                        ?: cmsString(R.string.order_physical_sim_registration_address))
            }
            GroupRow(modifier = Modifier
                .padding(top = 16.dp, bottom = 16.dp), pos = Pos.SINGLE) {

            }

            HeaderText(cmsString(R.string.order_physical_sim_subscription))
            // The three subscription rows use TOP, BETWEEN and BOTTOM so GroupRow can present them
            // as one group; only the first adds top spacing and only the last adds bottom spacing.
            GroupRow(modifier = Modifier.padding(top = 12.dp), pos = Pos.TOP) {
                Column {
                    Text(
                        text = cmsString(R.string.subscription_details_manage_sim_display_name),
                        color = ComposeTheme.colors.secondaryBodyColor,
                        style = ComposeTheme.typography.body2
                    )
                    Text(
                        text = subscription.nameOrID,
                        style = ComposeTheme.typography.body1,
                        modifier = Modifier.padding(top = 4.dp)
                    )
                }
            }
            GroupRow(pos = Pos.BETWEEN) {
                Column {
                    Text(
                        text = cmsString(R.string.subscription_details_manage_sim_phone_number),
                        color = ComposeTheme.colors.secondaryBodyColor,
                        style = ComposeTheme.typography.body2
                    )
                    Text(
                        text = subscription.displayNumber,
                        style = ComposeTheme.typography.body1,
                        modifier = Modifier.padding(top = 4.dp)
                    )
                }
            }
            GroupRow(pos = Pos.BOTTOM, modifier = Modifier.padding(bottom = 32.dp)) {
                Column {
                    Text(
                        text = cmsString(R.string.subscription_details_manage_sim_subscription),
                        color = ComposeTheme.colors.secondaryBodyColor,
                        style = ComposeTheme.typography.body2
                    )
                    // Falls back to nameOrID when displayName is null, in which case this row
                    // repeats the value shown in the first subscription row.
                    Text(
                        text = subscription.displayName ?: subscription.nameOrID,
                        style = ComposeTheme.typography.body1,
                        modifier = Modifier.padding(top = 4.dp)
                    )
                }
            }

            // Reserves space at the end of the scroll content so the last row can scroll clear of
            // the overlaid button; if the button gets taller, this height has to grow with it.
            Spacer(modifier = Modifier.height(96.dp))
        }
        // Declared after the column, so it is drawn on top of it; enabled is fixed at true, so
        // confirming never waits for the contact info to load.
        FennerelComposeButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .addShadow()
                .padding(16.dp),
            text = cmsString(R.string.order_physical_sim_button_text),
            onClick = onConfirmClicked,
            enabled = true
        )
    }
}
