/*
 * Serializable installment request; invoiceIds, month and slip have no defaults, so each is
 * required.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class InstallmentReq(
    val invoiceIds: List<String>,
    val month: Int,
    val slip: Boolean
)
