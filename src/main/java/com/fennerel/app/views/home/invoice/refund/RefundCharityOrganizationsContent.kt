/*
 * Shows a view model's refund charity organizations as a screen of tappable cards. Two view model
 * flows are collected as Compose state: the organization list, which starts as null, and a heading
 * text, which starts empty. Nothing is drawn until the list flow emits a non-null value. After
 * that, the heading and one card per organization are laid out inside a single lazy column item.
 * Tapping a card reports that organization through the view model's organizationClicked, so the
 * composable itself keeps no selection state.
 */
package com.fennerel.app.views.home.invoice.refund

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.LazyColumnCategory

@Composable
fun RefundCharityOrganizations(
    viewModel: RefundCharityOrganizationsViewModel
) {
    // Starting at null leaves the screen blank until the first list arrives, which separates "not
    // loaded yet" from an empty list. An empty list still shows the heading, just with no cards
    // below it.
    val organizations by viewModel.state.collectAsState(initial = null)
    val textState by viewModel.textState.collectAsState(initial = "")

    organizations?.let { organizationsList ->
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                LazyColumn(modifier = Modifier.wrapContentHeight().padding(16.dp),
                    verticalArrangement = Arrangement.SpaceBetween) {
                    item {
                        Text(
                            text = textState,
                            color = ComposeTheme.colors.primaryBodyColor,
                            style = ComposeTheme.typography.subtitle1
                        )
                        Spacer(modifier = Modifier.fillMaxWidth().height(12.dp))
                        // Every card is built inside the one item above, so the whole list is
                        // composed at once rather than row by row. The index and total size are
                        // passed so LazyColumnCategory can hand back a shape for that position,
                        // for example index 0 of 3 versus index 2 of 3.
                        organizationsList.forEachIndexed { index, organization ->
                            LazyColumnCategory(
                                itemCount = organizationsList.size,
                                index = index
                            ) { shape ->
                                Card(
                                    modifier = Modifier.fillMaxWidth(),
                                    shape = shape,
                                    backgroundColor = ComposeTheme.colors.foregroundColor
                                ) {
                                    // The clickable modifier sits on the full-width row, so a tap
                                    // anywhere across the card's width calls organizationClicked
                                    // with this organization, not only a tap on its text.
                                    Row(modifier = Modifier.fillMaxWidth().clickable { viewModel.organizationClicked(organization) }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                                        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                                            Text(
                                                text = organization.name,
                                                color = ComposeTheme.colors.primaryBodyColor,
                                                style = ComposeTheme.typography.body1
                                            )
                                            Spacer(modifier = Modifier.fillMaxWidth().height(8.dp))
                                            Text(
                                                text = organization.description,
                                                color = ComposeTheme.colors.secondaryBodyColor,
                                                style = ComposeTheme.typography.body2
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
