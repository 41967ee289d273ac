/*
 * A closed set of cases, each carrying a different mix of a Usage and a nullable Limit list;
 * AllData carries nothing, and NoData carries both.
 */
package com.fennerel.app.views.subscription_details.usage

import com.fennerel.domain.Usage
import com.fennerel.domain.api.Limit

sealed class UsageFetch {
    data class UsageData(val limits: List<Limit>?) : UsageFetch()
    object AllData : UsageFetch()
    data class LimitExtraCostsData(val usage: Usage) : UsageFetch()
    data class UsageExtraCostsData(val limits: List<Limit>?) : UsageFetch()
    data class ExtraCostsData(val usage: Usage, val limits: List<Limit>?) : UsageFetch()
    data class NoData(val usage: Usage, val limits: List<Limit>?) : UsageFetch()
}
