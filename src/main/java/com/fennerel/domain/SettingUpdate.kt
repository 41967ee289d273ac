/*
 * Serializable bundle of optional setting values; every field defaults to null when not supplied.
 */
package com.fennerel.domain

import kotlinx.serialization.Serializable

@Serializable
data class SettingUpdate(
    val paymentMethod: String? = null,
    var bankId: String? = null,
    var msisdn: String? = null,
    var address: InvoiceAddress? = null
)
