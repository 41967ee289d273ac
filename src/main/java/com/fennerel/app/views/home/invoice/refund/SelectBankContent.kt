/*
 * Renders the refund flow's bank picker from two view model flows: a heading text and an array of
 * banks. The banks come first, and nothing is drawn until that flow yields a non-null array. Each
 * bank becomes a clickable card, and a tap is sent back to the view model.
 */
package com.fennerel.app.views.home.invoice.refund

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.LazyColumnCategory
import com.fennerel.domain.Bank

@Composable
fun RefundBanks(viewModel: RefundSelectBankViewModel) {

    // Starts as null until the banks flow emits, so the first composition has no data to show.
    val state = viewModel.state.collectAsState(null)
    // The heading is empty until the view model emits its text.
    val textState = viewModel.textState.collectAsState("")
    // While the banks are still null, the function returns early and nothing is drawn. An empty
    // array still draws the heading, just with no cards under it.
    val banks: Array<Bank> = state.value ?: return


    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp)
        )
        Text(
            text = textState.value,
            color = ComposeTheme.colors.primaryBodyColor,
            style = ComposeTheme.typography.subtitle1
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(12.dp)
        )

        // For each bank, LazyColumnCategory gets the bank's index and the total count, and hands
        // back the shape used for that card. All cards are built at once inside the scrolling
        // Column rather than lazily.
        banks.forEachIndexed { index, bank ->
            LazyColumnCategory(
                itemCount = banks.size,
                index = index
            ) { shape ->
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = shape,
                    backgroundColor = ComposeTheme.colors.foregroundColor,
                ) {

                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Each card's lambda captures its own bank, so a tap reports exactly
                            // that bank.
                            viewModel.bankClicked(bank)
                        }, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start ) {
                            Text(
                                text = bank.name,
                                color = ComposeTheme.colors.primaryBodyColor,
                                style = ComposeTheme.typography.body1
                            )
                        }
                    }
                }
            }
        }
    }

}
