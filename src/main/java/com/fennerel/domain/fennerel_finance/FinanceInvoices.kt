/*
 * Bundles a finance-customer flag, an optional current debt and an invoice list, for kotlinx
 * serialization and Android parcels.
 */
package com.fennerel.domain.fennerel_finance

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class FinanceInvoices(
    val isFinanceCustomer: Boolean,

    val currentDebt: Double?,

    val invoices: List<FinanceInvoice>
) : Parcelable
