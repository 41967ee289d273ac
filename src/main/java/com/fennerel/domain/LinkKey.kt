/*
 * Lists the known link keys, each bound to a string id, and turns an id string back into its
 * constant through a lookup table built once on first use. Serialization is routed through
 * LinkKeySerializer instead of the default enum serializer.
 */
package com.fennerel.domain

import com.fennerel.domain.kotlinx_serializer.LinkKeySerializer
import kotlinx.serialization.Serializable

@kotlinx.serialization.Serializable(with = LinkKeySerializer::class)
enum class LinkKey(val id: String) {
    MTSE_TV(id = "mtse_tv"),
    MTSE_MANAGE_FAMILY(id = "mtse_manage_family"),
    MTSE_VOICE(id = "mtse_voice"),
    MTSE_BROADBAND(id = "mtse_broadband"),
    MTSE_MOBILE_BROADBAND(id = "mtse_mobile_broadband"),
    MTSE_MOBILE_VOICE_PREPAID(id = "mtse_mobile_voice_prepaid"),
    MTSE_MOBILE_VOICE_POSTPAID(id = "mtse_mobile_voice_postpaid"),
    MTSE_VOICE_UPGRADE(id = "mtse_voice_upgrade"),
    MTSE_BROADBAND_UPGRADE(id = "mtse_broadband_upgrade"),
    MTSE_MOBILE_BROADBAND_UPGRADE(id = "mtse_mobile_broadband_upgrade"),
    MTSE_ERRANDS(id = "mtse_errands"),
    MTSE_INVOICE_SUPPORT(id = "mtse_invoice_support"),
    MTSE_FINANCE_INVOICE_SUPPORT(id = "mtse_finance_invoice_support"),
    MTSE_TV_CHANNEL_PACKAGES(id = "mtse_tv_channel_packages"),
    MTSE_FENNEREL_PLAY_CHANNEL_PACKAGES(id = "mtse_fennerel_play_channel_packages"),
    MTSE_MY_ACCOUNT(id = "mtse_my_account"),
    MTSE_MY_RIGHTS(id = "mtse_my_rights"),
    MTSE_AUTHORIZATIONS(id = "mtse_authorizations"),
    MTSE_INSURANCE(id = "mtse_insurance"),
    MTSE_SUBSCRIPTIONS(id = "mtse_subscriptions"),
    /**
     * The id spelling here differs from the constant name, and lookups must use the id exactly as
     * written.
     */
    MTSE_HANDOVER(id = "mtse_handhover_subscription"),
    MTSE_CANCEL(id = "mtse_cancel_subscription"),
    MTSE_MOBILE_ROUTERS(id = "mtse_mobile_routers"),
    MTSE_NEXT_TIER(id = "mtse_next_tier"),
    MTSE_MY_ORDERS(id = "mtse_my_orders"),
    SUPPORT_MAIN(id = "support_main"),
    SUPPORT_ROOT(id = "support_root"),
    SUPPORT_TV(id = "support_tv"),
    SUPPORT_FIXED_VOICE(id = "support_fixed_voice"),
    SUPPORT_FIXED_BROADBAND(id = "support_fixed_broadband"),
    SUPPORT_MOBILE_BROADBAND(id = "support_mobile_broadband"),
    SUPPORT_MOBILE_VOICE(id = "support_mobile_voice"),
    SUPPORT_BROADBAND_VIA_MOBILE_GUIDE(id = "support_broadband_via_mobile_guide"),
    /**
     * Ids in this group mix lower and upper case, and matching is case-sensitive:
     * fromId("support_vas_SPOTIFY") gives SUPPORT_VAS_SPOTIFY, while fromId("support_vas_spotify")
     * gives UNKNOWN.
     */
    SUPPORT_VAS_SPOTIFY(id = "support_vas_SPOTIFY"),
    SUPPORT_VAS_SAFE(id = "support_vas_SAFE"),
    SUPPORT_VAS_STORYTEL(id = "support_vas_STORYTEL"),
    SUPPORT_VAS_READLY(id = "support_vas_READLY"),
    SUPPORT_VAS_CLOUD(id = "support_vas_CLOUD"),
    SUPPORT_VAS_XBOX(id = "support_vas_XBOX_GAME_PASS"),
    SUPPORT_VAS_FENNEREL_PLAY(id = "support_vas_FENNEREL_PLAY"),
    SUPPORT_VAS_PROTECTION(id = "support_vas_FENNEREL_ID_PROTECTION"),
    SUPPORT_TROUBLESHOOTING(id = "support_troubleshooting"),
    SUPPORT_ERROR_REPORT_MOBILE_TELEPHONY(id = "support_error_report_mobile_telephony"),
    SUPPORT_ERROR_REPORT_MOBILE_BROADBAND(id = "support_error_report_mobile_broadband"),
    SUPPORT_ERROR_REPORT_BROADBAND(id = "support_error_report_broadband"),
    SUPPORT_ERROR_REPORT_TV(id = "support_error_report_tv"),
    SUPPORT_ERROR_REPORT_TELEPHONY(id = "support_error_report_telephony"),
    MANAGE_VAS_FENNEREL_PLAY(id = "manage_vas_FENNEREL_PLAY"),
    MANAGE_VAS_WEBMAIL(id = "manage_vas_WEBMAIL"),
    START_VAS_WEBMAIL(id = "start_vas_WEBMAIL"),
    /**
     * These ids do not follow the English constant names, so the name cannot be derived from the
     * id or the other way round.
     */
    PREPAID_REFILL_REGISTER(id = "kontantkort_refill_registrera"),
    PREPAID_REFILL_TOP_UP(id = "kontantkort_refill_ladda"),
    SHOP_OFFERS(id = "shop_offers"),
    SHOP_BROADBAND(id = "shop_broadband"),
    SHOP_TV_STREAMING(id = "shop_tv_streaming"),
    SHOP_MOBILE_SUBSCRIPTIONS(id = "shop_mobile_subscriptions"),
    SHOP_MOBILEPHONES(id = "shop_mobilephones"),
    TSE_CONTACT(id = "tse_contact"),
    TSE_CONTACT_NO_SSO(id = "tse_contact_no_sso"),
    TSE_GENERAL_TERMS(id = "tse_general_terms"),
    TSE_INTEGRITY_POLICY(id = "tse_integrity_policy"),
    TSE_ESIM(id = "tse_esim"),
    TSE_WATCH_ESIM(id = "tse_watch_esim"),
    TSE_INSURANCE(id = "tse_insurance"),
    TSE_INSURANCE_FILE_CLAIM(id = "tse_insurance_file_claim"),
    TSE_COLLECTIVE_SERVICES(id = "tse_collective_services"),
    TSE_TERMS_MY_FENNEREL(id = "tse_terms_my_fennerel"),
    TSE_REFILL(id = "tse_refill"),
    TCOM_WEBMAIL(id = "tcom_webmail"),
    SERGEL(id = "sergel"),
    FENNEREL_PLAY_FORGOT_PASSWORD(id = "teliaplay_forgotpassword"),
    /**
     * Doubles as the fallback in fromId, so the literal id "unknown" and any unmatched id both
     * produce this constant and cannot be told apart.
     */
    UNKNOWN(id = "unknown");

    companion object {
        /**
         * Built on the first fromId call and reused for every later call.
         */
        private val lookup by lazy {
            // Maps each id to its constant. If two constants ever shared an id, the later one in
            // declaration order would replace the earlier one in the map.
            values().associateBy { it.id }
        }

        // Unrecognised ids fall back to UNKNOWN
        fun fromId(id: String): LinkKey {
            // A single map lookup, for example fromId("tse_esim") gives TSE_ESIM and fromId("")
            // gives UNKNOWN.
            return lookup[id] ?: UNKNOWN
        }
    }
}
