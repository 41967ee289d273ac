package com.fennerel.commonUI.views.alert_banner

/**
 * Used in [AlertBannersView] to represent the banner.
 */
data class Banner(
    val id: String? = null,
    val message: String,
    val typeAlert: BannerType,
    val dismissible: Boolean,
    val tag: String? = null
)
