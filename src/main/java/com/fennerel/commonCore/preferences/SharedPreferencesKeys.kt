/*
 * Holds the fallback values that PreferenceUtils getters return for absent keys, the fixed key
 * strings, and functions that build keys, some of them scoped by subscription id.
 */
package com.fennerel.commonCore.preferences

object SharedPreferencesKeys {

    /**
     * Each default is returned when a key is missing, so a stored value equal to it cannot be told
     * apart from absence.
     */
    const val DEFAULT_NO_INT = -1
    const val DEFAULT_NO_FLOAT = -1.0f
    const val DEFAULT_NO_LONG = -1L
    const val DEFAULT_NO_BOOLEAN = false
    /**
     * This key text includes escaped quote characters; every string here is the key written to
     * disk, so editing one leaves data under the old key unread.
     */
    const val IS_ON_BORDING_SHOWN = "\"on_boarding_shown\""
    const val FREE_TOP_UP_KEY = "free_transactions"
    const val HAS_SHOWN_BENEFITS_POPUP = "fennerel_life_popup"
    const val AppVersion = "last_app_version_rating"
    const val DATA_COLLECTION_AGREE = "data_collection_agree"
    const val BIRTHDAY_CELEBRATION = "birthday_celebration"
    const val DISMISSED_BANNERS = "dismiss_banners"
    const val SAVED_MOBILE_NUMBER = "saved_mobile_number"
    const val NUMBER_LOGIN_HINT = "number_login_hint"
    const val FORCED_UPDATE_VERSIONS = "forced_update_versions"
    const val SIM_CARD_MANAGE = "sim_card_manage"
    const val CONSENT_SETTINGS = "consent_settings"
    const val REFUND_ACCOUNT_BANK = "refund_account_bank"
    const val REFUND_ACCOUNT = "refund_account"
    const val HIDDEN_BANNER_ID = "hidden_banner_id"
    const val SHOWN_UPDATE_SOFT_NUDGE_VERSIONS = "shown_update_soft_nudge_versions"
    const val TO_LOGIN = "to_login"

    //Transactions
    fun addonTransactionKey(subscriptionId: String) = subscriptionId + ".addon_transactions"
    /**
     * Prefixes the subscription id, e.g. "42" gives "42.setting_transactions", so each
     * subscription gets its own entry.
     */
    fun settingTransactionKey(subscriptionId: String) = subscriptionId + ".setting_transactions"
    /**
     * Takes no argument and returns one fixed key that is the same for all subscriptions.
     */
    fun benefitTransactionKey() = "benefit_transactions"
    fun reopenTransactionKey() = "reopen_transactions"

    fun orderStatusTransactionKey() = "subscription_transactions"
}
