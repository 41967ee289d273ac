/*
 * Renders the refund donation screen: a title, an HTML description, a tappable card for choosing
 * an organization, an error notice under that card when there is an error, and a bottom button to
 * continue. It collects four flows from RefundCharityViewModel (screen texts, chosen organization,
 * loading flag and error) and recomposes whenever any of them emits. Taps go back to the view
 * model through selectOrganizationClicked and nextClicked. Nothing is drawn until the texts state
 * is non-null.
 */
package com.fennerel.app.views.home.invoice.refund

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.fennerel.app.v2.R
import com.fennerel.app.views.ButtonStyle
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.HtmlText
import com.fennerel.commonUI.views.compose_components.LazyColumnCategory
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton

@Composable
fun RefundCharityContent(viewModel: RefundCharityViewModel) {
    // The texts state is unwrapped here with .value, while the other three are kept as State
    // objects and read where they are used. With null as the initial value, the screen stays empty
    // until the first emission.
    val viewState = viewModel.state.collectAsState(null).value
    val organization = viewModel.organizationState.collectAsState(null)
    val loading = viewModel.isLoading.collectAsState(false)
    val errorStatus = viewModel.errorState.collectAsState(null)

    // Everything, the Next button included, sits inside this check, so a null texts state shows a
    // blank screen.
    if (viewState != null) {
        // The Box lets the button be aligned to the bottom, drawn over the scrolling column rather
        // than placed after it.
        Box {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
            ) {
                Text(
                    text = viewState.refund_donate_section_title,
                    color = ComposeTheme.colors.primaryBodyColor,
                    style = ComposeTheme.typography.body1_bold
                )
                Spacer(Modifier
                    .fillMaxWidth()
                    .height(8.dp))
                HtmlText(viewState.refund_donate_section_text,
                    style = R.style.Body1,
                    modifier = Modifier.padding(vertical = 12.dp)
                )
                Spacer(Modifier
                    .fillMaxWidth()
                    .height(16.dp))
                // A null or empty error message gives 1, so the selector card is grouped alone. A
                // message such as "Try again" gives 2, and the selector card takes the first of
                // two positions in the group. That count is passed with index 0, and the returned
                // shape is used for the selector card.
                val state = if (errorStatus.value?.errorMessage.isNullOrEmpty()) 1 else 2
                LazyColumnCategory(itemCount = state, index = 0) { shape ->
                    /*Select organization click card container*/
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The click is forwarded even while loading is true; the card has
                                // no disabled state.
                                viewModel.selectOrganizationClicked()
                            },
                        shape = shape,
                        backgroundColor = ComposeTheme.colors.foregroundColor
                    ) {
                        Row(
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(painter = painterResource(id = R.drawable.ic_gift_hand), contentDescription = "")
                            // The organization name is shown when it is non-null, otherwise the
                            // select prompt. The primary color is used only for a non-empty name,
                            // so an empty name renders blank in the secondary color.
                            Text(
                                modifier = Modifier.padding(horizontal = 8.dp),
                                text = organization.value?.name ?: viewState.refund_donate_select_organization,
                                color = if (!organization.value?.name.isNullOrEmpty()) ComposeTheme.colors.primaryBodyColor else ComposeTheme.colors.secondaryBodyColor,
                                style = ComposeTheme.typography.body1)
                            // The weighted spacer takes the remaining row width, which pushes the
                            // spinner or chevron to the trailing edge.
                            Spacer(modifier = Modifier.weight(1f))
                            // While loading, a 15dp spinner replaces the chevron in the same slot,
                            // so the row height stays the same.
                            if (loading.value)
                                CircularProgressIndicator(
                                    modifier = Modifier.size(15.dp),
                                    color = Color.Gray,
                                    strokeWidth = 2.dp
                                )
                            else
                                Image(painter = painterResource(id = R.drawable.chevron_right), contentDescription = "")
                        }
                    }
                    /*if error occurs add card to display information*/
                    errorStatus.value?.errorMessage?.let {
                        // Count 2 and index 1 match the outer group's count of 2, so this card
                        // gets the shape of the second position under the selector card. The block
                        // runs for any non-null message, so an empty string still draws the card
                        // here.
                        LazyColumnCategory(itemCount = 2, index = 1) { notificationShape ->
                            Card(modifier = Modifier.fillMaxWidth(),
                                shape = notificationShape) {
                                Row(
                                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The info icon is fixed at 21dp and tinted with the alert
                                    // accent color to match the alert text color used below.
                                    Image(painter = painterResource(id = R.drawable.ic_info),
                                            contentDescription = "",
                                            modifier = Modifier.size(21.dp),
                                            colorFilter = ColorFilter.tint(ComposeTheme.colors.alertPrimaryAttentionAccent)
                                        )
                                    Text(
                                        modifier = Modifier.padding(horizontal = 8.dp),
                                        text = it,
                                        color = ComposeTheme.colors.alertPrimaryAttentionContent,
                                        style = ComposeTheme.typography.body1
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // The button is enabled only while organizationState holds a non-null organization, so
            // the Next action stays unavailable until one has been chosen.
            FennerelComposeButton(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp),
                text = viewState.refund_method_next_step,
                style = ButtonStyle.FennerelButtonFilledPurple,
                onClick = { viewModel.nextClicked() },
                false,
                enabled = organization.value != null
            )
        }
    }
}
