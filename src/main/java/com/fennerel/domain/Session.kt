/*
 * Defines the state a login session exposes: identity, user, flags, CMS data and a cookie-based
 * session id with its expiry time. Login status comes only from whether `user` is set.
 * Implementers supply storage and `logout`.
 */
package com.fennerel.domain

import com.fennerel.domain.alert_banner.AlertBanner
import com.fennerel.domain.api.CmsResponse
import com.fennerel.domain.api.User

/**
 * Main interface for holding a session
 */

interface Session {
    /**
     * Maps each flag to the string "1" or "0" held in `value`.
     */
    enum class FlagStatus(val value: String) {
        TRUE("1"),
        FALSE("0")
    }

    var username: String?
    var sessionID: String?
    var user: User?
    val isLoggedIn: Boolean get() = user != null
    val isOwner: Boolean
    var isPushEnabled: Boolean?
    var isCurrentThemeDark: Boolean
    val alertBanners: List<AlertBanner>?
    var sessionTimeoutTimestamp: Long?
    var types: List<SubscriptionType>?
    var appLanguage: String?
    var hasFennerelPlay: Boolean
    var invoicesPaymentMethods: String?
    var benefits: String?
    var isCMSCache: Boolean
    val isCiamEnabled: Boolean
    val isApplicationEnable: Boolean
    val shutdownMessage: String?
    val disableLogins: List<String>?
    val installationID: String?
    var cms: CmsResponse?
    fun setIsCiamEnabledOverride(enabled: Boolean?)

    /**
     * Stores the cookie as "name=value" and computes the expiry in epoch milliseconds. For
     * example, a time-to-live of 3600 seconds gives now plus 3,600,000 ms. The `1000L` keeps the
     * multiplication in Long.
     */
    fun updateSessionFromCookie(cookieName: String, cookieValue: String, cookieTimeToLiveInSeconds: Int) {
        this.sessionID = "$cookieName=$cookieValue"
        this.sessionTimeoutTimestamp = (System.currentTimeMillis() + ((cookieTimeToLiveInSeconds) * 1000L))
    }

    fun logout()
}
