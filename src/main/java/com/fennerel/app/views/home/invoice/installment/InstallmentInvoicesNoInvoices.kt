/*
 * Shows the empty state when the installment plan has no invoices: an info icon, a headline and a
 * body paragraph. The three are stacked in one column, centred horizontally and placed at the top,
 * and the AnimatedVisibilityScope receiver limits calls to animated visibility blocks.
 */
package com.fennerel.app.views.home.invoice.installment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.BodyText
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.TintedIcon
import com.fennerel.commonUI.views.compose_components.cmsString

@Composable
fun AnimatedVisibilityScope.InstallmentInvoicesNoInvoices() {
    // Fills the available space. The 68 dp vertical padding moves the group down from the top
    // edge, and Arrangement.Top keeps the children together instead of spreading them out.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 68.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TintedIcon(
            modifier = Modifier.size(48.dp),
            resId = R.drawable.ic_info
        )
        // The 16 dp top padding separates the headline from the 48 dp icon above it.
        Text(
            text = cmsString(R.string.installmentplan_no_invoices_headline),
            modifier = Modifier.padding(top = 16.dp),
            style = ComposeTheme.typography.h2
        )
        BodyText(
            text = cmsString(R.string.installmentplan_no_invoices_text),
            modifier = Modifier.padding(16.dp)
        )
    }
}
