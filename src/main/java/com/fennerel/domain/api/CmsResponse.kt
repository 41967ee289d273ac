/*
 * Models a CMS payload: app configuration, announcements, alert banners and an upgrade nudge flag.
 */
package com.fennerel.domain.api

import com.fennerel.domain.alert_banner.AlertBanner
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys take their defaults when decoded: null, or false for the upgrade flag.
 */
@Serializable
data class CmsResponse(
    @SerialName("systemProperties") val applicationConfig: ApplicationConfig? = null,
    val announcements: List<Announcment>? = null,
    val alerts: List<AlertBanner>? = null,
    val softNudgeUpgrade: Boolean? = false
)
