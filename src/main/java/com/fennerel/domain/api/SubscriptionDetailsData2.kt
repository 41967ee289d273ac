/*
 * Groups a subscription's usage with its optional limits, postpaid extra-surf flag and top-ups.
 */
package com.fennerel.domain.api

import com.fennerel.domain.TopUps
import com.fennerel.domain.Usage

data class SubscriptionDetailsData2(
    val usage: Usage,
    val limits: List<Limit>?,
    val postPaidExtraSurf: Boolean? = null,
    val topUps: TopUps? = null
)
