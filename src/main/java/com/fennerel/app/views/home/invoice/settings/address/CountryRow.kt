/*
 * Draws a row with a globe icon, the country text and a trailing chevron, reading the country from
 * a State passed in. Because countryState.value is read during composition, the row recomposes
 * whenever that state changes. With no country held, a CMS-provided placeholder string is shown in
 * the secondary body color.
 */
package com.fennerel.app.views.home.invoice.settings.address

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.cmsString

class CountryRow(private val countryState: State<String?>) :
    @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = 12.dp,
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_globe),
                contentDescription = ""
            )
            // A null value shows the placeholder, while an empty string shows no text. Both get
            // the secondary color below, because that check uses isNullOrEmpty.
            Text(
                modifier = Modifier.padding(horizontal = 8.dp),
                text = countryState.value ?: cmsString(R.string.invoice_settings_change_address_foreign_country),
                color = if (countryState.value.isNullOrEmpty()) {
                    ComposeTheme.colors.secondaryBodyColor
                } else {
                    ComposeTheme.colors.primaryBodyColor
                },
                style = ComposeTheme.typography.body1
            )
            // The weighted spacer takes up the leftover width, which pushes the chevron to the
            // row's right end.
            Spacer(Modifier.weight(1f, fill = true))
            Image(
                painter = painterResource(id = R.drawable.chevron_right),
                contentDescription = ""
            )
        }
    }

}
