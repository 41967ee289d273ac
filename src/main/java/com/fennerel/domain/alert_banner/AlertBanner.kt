/*
 * Describes one banner: its message, its type and an optional target screen. The type and screen
 * use custom serializers. Only message, type and dismissible lack defaults.
 */
package com.fennerel.domain.alert_banner

import com.fennerel.domain.ScreenType
import com.fennerel.domain.kotlinx_serializer.AlertBannerTypeSerializer
import com.fennerel.domain.kotlinx_serializer.ScreenTypeSerializer
import kotlinx.serialization.Serializable

@Serializable
data class AlertBanner(
    val id: String? = null,
    val message: String,
    @Serializable(with = AlertBannerTypeSerializer::class)
    val type: AlertBannerType,
    @Serializable(with = ScreenTypeSerializer::class)
    val pageToDisplayIn: ScreenType? = null,
    val dismissible: Boolean,
    val tag: String? = null
)
