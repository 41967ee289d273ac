/*
 * Subscription usage together with its limits, which may be null as well as empty.
 */
package com.fennerel.domain.api

import com.fennerel.domain.Usage

data class SubscriptionData(val limits: List<Limit>?, val usage: Usage)
