/*
 * Pairs an InvoicePaymentMethod with a Float cost, parcelable for Android and serializable, with
 * the method encoded by its own serializer.
 */
package com.fennerel.domain

import android.os.Parcelable
import com.fennerel.domain.kotlinx_serializer.InvoicePaymentMethodSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PaymentMethodWithCost(
        @Serializable(with = InvoicePaymentMethodSerializer::class)
        val method: InvoicePaymentMethod,
        val cost: Float
) : Parcelable
