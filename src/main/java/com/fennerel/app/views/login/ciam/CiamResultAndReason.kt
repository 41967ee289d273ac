/*
 * Pairs a CiamResult with an optional reason text, which is null by default.
 */
package com.fennerel.app.views.login.ciam

data class CiamResultAndReason(
    val result: CiamResult,
    val reason: String? = null
)
