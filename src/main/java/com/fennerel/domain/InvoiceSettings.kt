/*
 * Bundles invoice settings, banks and priced payment methods into one serializable, parcelable
 * value; settings alone may be null.
 */
package com.fennerel.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class InvoiceSettings(
        val settings: List<InvoiceSetting>?,
        val banks: List<Bank>,
        val paymentMethods: List<PaymentMethodWithCost>
) : Parcelable
