/*
 * Renders one body-text paragraph about choosing an account for the installment plan, using
 * cmsString text for installmentplan_select_account_info.
 */
package com.fennerel.app.views.home.invoice.installment

import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.BodyText
import com.fennerel.commonUI.views.compose_components.cmsString

@Composable
fun InstallmentAccountsSelectAccountInfo() {
    BodyText(text = cmsString(R.string.installmentplan_select_account_info))
}
