/*
 * Contract for pushing alert banners singly or as a list, removing them by tag, all but some tags
 * or all at once, and setting an AlertBannerListener.
 */
package com.fennerel.app.core.ui

import com.fennerel.commonUI.views.alert_banner.AlertBannersView
import com.fennerel.commonUI.views.alert_banner.Banner

interface AlertBannerMethods {

    fun removeBannerBy(tag: String)
    fun removeBannersExcept(tags: ArrayList<String>)
    fun removeAllBanners()

    fun push(banner: Banner)
    fun push(banners: List<Banner>)

    fun set(alertBannerListenerView: AlertBannersView.AlertBannerListener)
}
