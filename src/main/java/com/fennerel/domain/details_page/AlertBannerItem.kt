/*
 * Holds a banner's message text together with its AlertBannerType.
 */
package com.fennerel.domain.details_page

import com.fennerel.domain.alert_banner.AlertBannerType

data class AlertBannerItem(
    val message: String,
    val type: AlertBannerType
)
