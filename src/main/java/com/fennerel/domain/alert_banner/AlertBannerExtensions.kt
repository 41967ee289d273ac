/*
 * Keeps banners aimed at the given screen and drops those with no screen; a null list yields null.
 */
@file:JvmName("AlertBannerKt")

package com.fennerel.domain.alert_banner

import com.fennerel.domain.ScreenType

fun List<AlertBanner>?.getBannersBy(screenType: ScreenType): List<AlertBanner>? =
    this?.filter { it.pageToDisplayIn == screenType }
