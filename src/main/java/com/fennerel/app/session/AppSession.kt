/*
 * Keeps the app's session state in three preference stores, and the Session properties are thin
 * wrappers that read or write those stores on each access. App-wide values (CMS payload,
 * installation id, push flag, CIAM override) live in applicationSharedPreferences, and logout
 * never clears them. Per-user values live in userSharedPreferences, and logout wipes them together
 * with the user cache. CMS-derived getters such as isApplicationEnable, disableLogins and
 * isCiamEnabled deserialize the stored CMS JSON again on every read.
 */
package com.fennerel.app.session

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fennerel.analyticsv2.clearAnalytics2SharedEventProps
import com.fennerel.commonCore.LocaleManager
import com.fennerel.commonCore.logx.Logx
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.commonCore.preferences.UserCacheSharedPreferences
import com.fennerel.commonCore.preferences.UserPreferenceUtils
import com.fennerel.commonUI.ThemeManager
import com.fennerel.domain.Session
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.alert_banner.AlertBanner
import com.fennerel.domain.api.CmsResponse
import com.fennerel.domain.api.User
import com.fennerel.domain.api.UserRole
import java.util.UUID

/**
 * Preference keys; changing any value orphans data already stored under the old key.
 */
private const val CMS_KEY = "cmsKey"

private const val INSTALLATION_ID = "installation_id"

private const val FENNEREL_LIFE = "fennerelLife"

private const val TYPES = "types"

private const val USER = "user"

private const val USERNAME = "logged_username"

private const val HAS_FENNEREL_PLAY = "has_fennerel_play"

private const val SESSION_ID = "session_ID"

private const val SESSION_TTL_TIMESTAMP = "session_ttl"

private const val INVOICE_PAYMENT_METHOD = "invoice_payment_methods"

private const val PUSH_ENABLED = "push_enabled"

@Deprecated("Ta bort detta sen när CIAM är ute i prod 100%")
var isCiamEnabledGlobal = false

class AppSession(
    context: Context, themeManager: ThemeManager, private val gson: Gson,
    private val userSharedPreferences: UserPreferenceUtils,
    private val applicationSharedPreferences: AppPreferenceUtils,
    private val userCacheSharedPreferences: UserCacheSharedPreferences
) : Session {
    override var isCMSCache = false
    private val TAG = "AppSession"

    init {
        // Runs after the constructor properties are set, which the cms getter needs; it marks the
        // cache as present if a CMS payload survived from an earlier run.
        isCMSCache = cms != null
    }

    private val isCiamEnabledOverrideKey = "isCiamEnabledOverride"
    override var appLanguage: String? = LocaleManager.getLocale(context.resources).language

    override var cms: CmsResponse?
        get() {
            val json = applicationSharedPreferences.getString(CMS_KEY)
            // Each read parses the stored JSON again, so callers get a new object rather than a
            // shared instance.
            return if (json != null) gson.fromJson(json, CmsResponse::class.java) else null
        }
        set(value) {
            applicationSharedPreferences.save(CMS_KEY, gson.toJson(value))
            // The flag turns true on any assignment, including null, so it only says that a value
            // was written.
            isCMSCache = true
        }

    /**
     * Computed once per instance; an absent or empty stored id is replaced by a random UUID and
     * persisted, so later instances reuse it.
     */
    override val installationID: String by lazy {
        var id = applicationSharedPreferences.getString(INSTALLATION_ID)
        if (id != null && id.isNotEmpty()) {
            Logx.v(TAG, "Installation id: $id")
        } else {
            id = UUID.randomUUID().toString()
            Logx.v(TAG, "Installation id: $id")
            applicationSharedPreferences.save(INSTALLATION_ID, id)
        }
        id
    }

    override val isApplicationEnable: Boolean
        get() {
            return cms?.applicationConfig?.applicationIsEnabled
                ?.let { it == "1" } ?: true
        }

    override val alertBanners: List<AlertBanner>?
        get() = cms?.alerts

    override val disableLogins: List<String>?
        get() {
            val disabledLoginList: String? = cms?.applicationConfig?.disabledLogins

            return try {
                val type = object : TypeToken<List<String>>() {}.type
                // Expects disabledLogins to hold a JSON array string such as ["bankid"]; malformed
                // JSON makes the catch below return null.
                return gson.fromJson<List<String>>(disabledLoginList, type)
            } catch (e: Exception) {
                null
            }
        }

    override val shutdownMessage: String?
        get() {
            // Picks the text of the first announcement whose type is exactly "SHUTDOWN"; other
            // announcements are ignored.
            return cms?.announcements?.firstOrNull { it.messageType == "SHUTDOWN" }?.messageText
        }

    override var user: User?
        get() = gson.fromJson(userSharedPreferences.getString(USER), User::class.java)
        set(value) = userSharedPreferences.save(USER, gson.toJson(value))

    /**
     * Captured at construction and not re-queried when the system theme changes; it only changes
     * when assigned.
     */
    override var isCurrentThemeDark: Boolean = themeManager.isCurrentThemeDark(context)

    override val isOwner: Boolean
        get() {
            // With no stored user or no role, the caller counts as owner; only a role other than
            // OWNER gives false.
            return user?.role?.let { it == UserRole.OWNER } ?: true
        }

    override var username: String?
        get() = userSharedPreferences.getString(USERNAME)
        set(value) = userSharedPreferences.save(USERNAME, value!!)

    override var types: List<SubscriptionType>?
        get() = try {
            // Uses the Gson instance exposed by the user preferences rather than the injected one;
            // any parse failure is turned into null.
            userSharedPreferences.gson.fromJson<List<SubscriptionType>>(
                userSharedPreferences.getString(TYPES),
                object : TypeToken<List<SubscriptionType>>() {}.type
            )
        } catch (e: Exception) {
            null
        }
        set(value) = userSharedPreferences.save(
            TYPES,
            userSharedPreferences.gson.toJson(value, object : TypeToken<List<SubscriptionType>>() {}.type)
        )

    override var benefits: String?
        get() = userSharedPreferences.getString(FENNEREL_LIFE)
        set(value) = userSharedPreferences.save(FENNEREL_LIFE, value)

    override var hasFennerelPlay: Boolean
        get() = userSharedPreferences.getBoolean(HAS_FENNEREL_PLAY)
        set(value) = userSharedPreferences.save(HAS_FENNEREL_PLAY, value)

    override var sessionID: String?
        get() = userSharedPreferences.getString(SESSION_ID)
        set(value) = value?.let { userSharedPreferences.save(SESSION_ID, it) } ?: Unit

    override var sessionTimeoutTimestamp: Long?
        get() = userSharedPreferences.getLongOrNull(SESSION_TTL_TIMESTAMP)
        set(value) = userSharedPreferences.save(SESSION_TTL_TIMESTAMP, value)

    override var invoicesPaymentMethods: String?
        get() = userSharedPreferences.getString(INVOICE_PAYMENT_METHOD)
        set(value) = userSharedPreferences.save(INVOICE_PAYMENT_METHOD, value)

    override var isPushEnabled: Boolean?
        get() = applicationSharedPreferences.getBoolean(PUSH_ENABLED)
        set(value) = applicationSharedPreferences.save(PUSH_ENABLED, value)

    /**
     * A stored override takes precedence over the CMS flag, and the result is mirrored into
     * isCiamEnabledGlobal on every read.
     */
    override val isCiamEnabled: Boolean get() {
        val ciamOverride: Boolean? = applicationSharedPreferences.getBooleanOrNull(isCiamEnabledOverrideKey)

        // A stored override wins over the CMS flag; without either, CIAM is enabled
        return ((ciamOverride ?: cms?.applicationConfig?.isCiamEnabled)
            ?: true)
                .also { isCiamEnabledGlobal = it }
    }

    /**
     * Passing null removes the override, but the global reads false until isCiamEnabled is read
     * again and may set it true from CMS.
     */
    override fun setIsCiamEnabledOverride(enabled: Boolean?) {
        // The override is written to app-wide preferences, so it persists across logout and
        // restarts.
        applicationSharedPreferences.save(isCiamEnabledOverrideKey, enabled)
        isCiamEnabledGlobal = enabled ?: false
    }

    override fun logout() {
        userSharedPreferences.clear()
        userCacheSharedPreferences.clear()
        clearAnalytics2SharedEventProps()
        // Runs after the clear, so the user key holds serialized null and the getter returns null.
        user = null
    }
}
