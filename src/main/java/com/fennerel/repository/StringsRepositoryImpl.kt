/*
 * Supplies translated UI texts, preferring downloaded translations over the app's bundled string
 * resources. setup runs once per instance. It either downloads the translation groups or reads
 * them from a JSON cache file, and a download also rewrites that cache and stores the download
 * time in preferences. Every getString variant resolves through the key lookup, which picks the
 * English or Swedish text by locale. If there is no translation, it falls back to an Android
 * string resource of the same name, or to an empty string. Lookups before setup completes see only
 * the resources.
 */
package com.fennerel.repository

import android.content.Context
import android.text.Spanned
import androidx.core.text.HtmlCompat
import com.fennerel.commonCore.LocaleManager
import com.fennerel.commonCore.TimeMeasure
import com.fennerel.commonCore.logx.Logx
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.domain.Translation
import com.fennerel.remote.NetworkService
import com.fennerel.remote.safeApiCall
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.json.encodeToStream

private const val TAG = "StringsRepository"

class StringsRepositoryImpl(
    private val api: NetworkService,
    private val json: Json,
    private val context: Context,
    private val prefs: AppPreferenceUtils,
) : StringsRepository {

    companion object {
        /**
         * One day. setup downloads again once more time than this has passed since the last
         * successful download.
         */
        private val fetchThresholdMs = TimeUnit.DAYS.toMillis(1)
        const val KEY_LAST_FETCH_TIME = "KEY_LAST_FETCH_TIME"
    }

    /**
     * Set at the end of setup even when the download fails, so this instance never retries.
     */
    private var initialized: Boolean = false
    /**
     * Keyed by Translation.key and empty until setup fills it, so early lookups fall back to
     * resources.
     */
    private var fetchedStrings: Map<String, Translation> = emptyMap()
    private val cacheFile: File by lazy { File(context.cacheDir, "l10n.json") }
    /**
     * Kept in preferences so the download time survives app restarts.
     */
    private var lastFetchMs: Long
        get() = prefs.getLong(KEY_LAST_FETCH_TIME)
        set(value) {
            prefs.save(KEY_LAST_FETCH_TIME, value)
        }

    override suspend fun setup() {
        if (initialized) return
        // Example: a download at 10:00 yesterday and setup at 11:00 today gives 25h elapsed, which
        // exceeds 24h, so it fetches. A missing cache file forces a fetch regardless of time.
        val shouldFetch = (
            System.currentTimeMillis() - lastFetchMs > fetchThresholdMs || !cacheFile.exists()
            )
        if (shouldFetch) {
            fetch()
        } else {
            loadFromCache()
        }
        initialized = true
    }

    private suspend fun fetch() {
        Logx.v(TAG, "Fetch (last fetch: $lastFetchMs)")
        val measure = TimeMeasure()
        // All group names go in one request as a single comma-separated parameter, and first()
        // waits for the first emitted result.
        val result = safeApiCall {
            api
                .getTranslations(
                    listOf(
                        "login_v1",
                        "disturbances_v1",
                        "limit_data_v1",
                        "prepaid_v1",
                        "football_game_v1",
                        "android_rating_nudge_v1",
                        "add_user_v1",
                        "fennerel_life_v1",
                        "addonssettings_v1",
                        "more_tab_v1",
                        "subscription_details_v1",
                        "invoices_v1",
                        "subscription_channelpackages_v1",
                        "shop_v1",
                        "free_top_up_v1",
                        "vas_shop_v1",
                        "overview_v1",
                        "usage_v1",
                        "invoices_settings_v1",
                        "buyback_v1",
                        "data_history_v1",
                        "postpaid_top_up_v1",
                        "repayment_v1",
                        "validation_v1",
                        "invoice_settings_change_address_v1",
                        "my_account_v1",
                        "general_v1",
                        "hardware_v1",
                        "order_sim_v1",
                        "insurance_v1",
                        "benefits_v1",
                        "onboarding_v1",
                        "tvpackages_v1",
                        "feedback_v1",
                        "find_store_v1",
                        "consents_v1",
                        "reopen_v1",
                        "installment_plan_v1"
                    ).joinToString(",")
                )
        }.first()
        // On failure the map, cache file and lastFetchMs stay untouched, so a later instance
        // retries.
        if (result.isSuccess()) {
            val translations = result.requireSuccess()

            val preprocessed = translations.map { preprocessTranslation(it) }
            fetchedStrings = preprocessed.associateBy { it.key }
            // The cache holds the already preprocessed texts, so loadFromCache uses them as they
            // are.
            writeToCache(preprocessed)

            // Recorded only after the cache write returns, so a throwing write leaves the old time
            // in place.
            lastFetchMs = System.currentTimeMillis()
        }
        Logx.v(TAG, "Fetched (success: ${result.isSuccess()}, took: $measure)")
    }

    // Newlines become <br> so the texts render correctly through HtmlCompat
    private fun preprocessTranslation(translation: Translation): Translation {
        return translation.copy(
            sv = translation.sv.replace("\n", "<br>"),
            en = translation.en.replace("\n", "<br>")
        )
    }

    private fun loadFromCache() {
        if (!cacheFile.exists()) {
            return
        }

        val measure = TimeMeasure()
        // runCatching turns read or decode errors into a failed result instead of letting them
        // propagate.
        val result = runCatching {
            val inputStream = cacheFile.inputStream().buffered()
            inputStream.use { stream ->
                json.decodeFromStream<List<Translation>>(stream)
            }
        }.onSuccess {
            fetchedStrings = it.associateBy { it.key }
        }
        if (result.isFailure) {
            // Deleting a file that cannot be read makes the next setup see no cache and download
            // instead.
            cacheFile.delete()
        }
        Logx.v(TAG, "Loaded from cache (success: ${result.isSuccess}, took: $measure)")
    }

    private fun writeToCache(translations: List<Translation>) {
        val outputStream = cacheFile.outputStream().buffered()
        outputStream.use {
            json.encodeToStream(translations, it)
        }
    }

    override fun getString(key: String): String {
        val translation = fetchedStrings[key]
        if (translation == null) {
            val resId = context.resources.getIdentifier(key, "string", context.packageName)
            // getIdentifier returns 0 when no string resource has this name.
            if (resId == 0) return ""
            return context.getString(resId)
        } else {
            // Only ENGLISH selects en, and every other locale gets the sv text.
            return when (LocaleManager.getLocalLocale(context.resources)) {
                com.fennerel.commonCore.Locale.ENGLISH -> translation.en
                else -> translation.sv
            }
        }
    }

    /**
     * Uses the resource's entry name as the key, so a downloaded translation with that name
     * overrides the bundled string.
     */
    override fun getString(resId: Int): String = getString(key = context.resources.getResourceEntryName(resId))

    override fun getString(resId: Int, vararg arguments: Any): String {
        return getString(resId).format(*arguments)
    }

    override fun getHTMLString(resId: Int): Spanned {
        // Compact mode turns the <br> tags added during preprocessing into line breaks.
        return HtmlCompat.fromHtml(getString(resId), HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    override fun getHTMLString(key: String): Spanned {
        return HtmlCompat.fromHtml(getString(key), HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
}
