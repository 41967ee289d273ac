/*
 * Lists the two refund payout choices and maps each to a string resource id, through an exhaustive
 * `when` that needs a branch for any added constant.
 */
package com.fennerel.app.views.home.invoice.refund

import androidx.annotation.StringRes
import com.fennerel.app.v2.R

enum class RefundPaymentMethod {
    SWEDISH_ACCOUNT,
    CHARITY;

    @get:StringRes
    val RefundPaymentMethod.keys: Int
        get() = when (this) {
            SWEDISH_ACCOUNT -> R.string.repayment_contactinfo_method_bank_account
            CHARITY -> R.string.repayment_contactinfo_method_charity
        }
}
