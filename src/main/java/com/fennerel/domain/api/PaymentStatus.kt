/*
 * Wraps an invoice payment status, which may be null, as a serializable payload.
 */
package com.fennerel.domain.api

import com.fennerel.domain.InvoicePaymentStatus
import kotlinx.serialization.Serializable

@Serializable
data class PaymentStatus(val status: InvoicePaymentStatus?)
