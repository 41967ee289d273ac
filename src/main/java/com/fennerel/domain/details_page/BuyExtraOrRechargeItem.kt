/*
 * Holds button state and a click callback; defaults give an enabled, registered button.
 */
package com.fennerel.domain.details_page

data class BuyExtraOrRechargeItem(
    val isEnable: Boolean = true,
    val showTextBlocking: Boolean = false,
    val buttonText: String? = null,
    val isRegistered: Boolean = true,
    val action: () -> Unit,
)
