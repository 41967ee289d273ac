/*
 * Renders the second installment plan info section through HtmlText rather than BodyText, styled
 * with R.style.Body1, so its text can carry HTML markup.
 */
package com.fennerel.app.views.home.invoice.installment

import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.HtmlText
import com.fennerel.commonUI.views.compose_components.cmsString

@Composable
fun InstallmentInfoSectionTwo() {
    HtmlText(text = cmsString(R.string.installmentplan_info_section_two_text), style = R.style.Body1)
}
