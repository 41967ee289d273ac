/*
 * Central catalogue of analytics screen names, grouped into nested objects by app area. Plain
 * screens are string constants. Per-subscription screens are functions that append the
 * subscription's type code from analyticsv2Name, so a prepaid mobile subscription turns
 * sn_usage_NAME into "sn_usage_mprp". Screens that must also identify specific content return an
 * AnalyticsEvent built by screenWithProps instead of a string. A string fits Screenv2's screenName
 * and an event fits its secondary constructor; LogDst then reports screenName first and the
 * event's name otherwise.
 */
package com.fennerel.analyticsv2

import com.fennerel.analyticsv2.events.SharedEvents
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.store.VasShopGroup
import com.fennerel.domain.api.store.VasShopProduct
import com.fennerel.domain.api.subscriptions.addons.Addon
import com.fennerel.domain.api.subscriptions.settings.SettingCategory
import com.fennerel.domain.fennerel_life.Benefit

object ScreenNames {

    /**
     * The event takes the screen name as its name and adds content_id and content_label. Both pass
     * through SharedEvents.snakecase, so callers hand in raw ids and display titles and all
     * formatting happens here.
     */
    internal fun screenWithProps(screenName: String, contentId: String, contentLabel: String): AnalyticsEvent {
        return analyticsEvent(screenName) {
            property(EventPropNames.content_id, SharedEvents.snakecase(contentId))
            property(EventPropNames.content_label, SharedEvents.snakecase(contentLabel))
        }
    }

    object Onboarding {
        // start
        const val first_time_consent = "first_time_consent"
    }

    object Login {
        const val login_start = "login_start"
        const val login_bankid = "login_bankid"
    }
    /**
     * Functions taking a Subscription vary the name by type code, while constants either apply to
     * every type or already fix one type, such as the mprp names.
     */
    object Subscriptions {
        // list
        const val sn_list = "sn_list"
        /**
         * A fiber broadband subscription maps to bb and gives "sn_topup_list_bb"; types without a
         * fixed code fall back to their snakecased type name.
         */
        fun sn_topup_list_NAME(s: Subscription) = "sn_topup_list_${s.analyticsv2Name}"
        // block - unblock
        const val sn_handle_sim = "sn_block_sim"
        const val sn_block_sim = "sn_block_sim"
        const val sn_unblock_sim = "sn_block_sim"

        // usage
        fun sn_topup_NAME_order_complete(s: Subscription) = "sn_topup_${s.analyticsv2Name}_order_complete"
        fun sn_usage_NAME(s: Subscription) = "sn_usage_${s.analyticsv2Name}"
        /**
         * The week, month, overview and unknown variants differ only in the segment before the
         * type code.
         */
        fun sn_data_history_week_NAME(s: Subscription) = "sn_data_history_week_${s.analyticsv2Name}"
        fun sn_data_history_month_NAME(s: Subscription) = "sn_data_history_month_${s.analyticsv2Name}"
        fun sn_data_history_overview_NAME(s: Subscription) = "sn_data_history_overview_${s.analyticsv2Name}"
        fun sn_data_history_unknown_NAME(s: Subscription) = "sn_data_history_unknown_${s.analyticsv2Name}"
        fun sn_limit_data_NAME(s: Subscription) = "sn_limit_data_${s.analyticsv2Name}"
        // add on
        fun sn_add_on_list_NAME(s: Subscription) = "sn_add_on_list_${s.analyticsv2Name}"
        /**
         * Returns an event rather than a string: the name keeps the type code, and the addon's id
         * and name become content_id and content_label, so one name covers every addon of that
         * type.
         */
        fun sn_add_on_NAME(s: Subscription, a: Addon) = screenWithProps("sn_add_on_${s.analyticsv2Name}", a.id, a.name)
        // details
        fun sn_details_NAME(s: Subscription) = "sn_details_${s.analyticsv2Name}"

        /**
         * Same pattern as the addon screen, keyed by the setting category's id and name.
         */
        fun sn_settings_view_NAME(s: Subscription, sc: SettingCategory) = screenWithProps("sn_settings_view_${s.analyticsv2Name}", sc.id, sc.name)

        // alias
        fun sn_alias_NAME(s: Subscription) = "sn_alias_${s.analyticsv2Name}"
        // order
        fun sn_order_sim_list_NAME(s: Subscription) = "sn_order_sim_list_${s.analyticsv2Name}"
        fun sn_order_esim_NAME(s: Subscription) = "sn_order_esim_${s.analyticsv2Name}"
        fun sn_order_esim_activation_step_NAME(s: Subscription) = "sn_order_esim_activation_step_${s.analyticsv2Name}"
        fun sn_order_esim_activated_NAME(s: Subscription) = "sn_order_esim_activated_${s.analyticsv2Name}"
        fun sn_order_esim_od_NAME(s: Subscription) = "sn_order_esim_od_${s.analyticsv2Name}"
        fun sn_order_esim_od_activated_NAME(s: Subscription) = "sn_order_esim_od_activated_${s.analyticsv2Name}"
        fun sn_order_sim_physical_NAME(s: Subscription) = "sn_order_sim_physical_${s.analyticsv2Name}"
        fun sn_order_sim_physical_completed_NAME(s: Subscription) = "sn_order_sim_physical_completed_${s.analyticsv2Name}"

        /**
         * These names carry no type suffix added at call time.
         */
        const val sn_login_tv = "sn_login_tv"
        const val sn_details_mprp = "sn_details_mprp"
        const val sn_disturbances = "sn_disturbances"
        const val sn_topup_list_mprp_choose_type = "sn_topup_list_mprp_choose_type"
        const val sn_topup_list_mprp_choose_amount = "sn_topup_list_mprp_choose_amount"
        const val sn_topup_mprp_payment = "sn_topup_mprp_payment"
        const val sn_topup_mprp_order_complete = "sn_topup_mprp_order_complete"

        fun sn_tv_packages_list_NAME(s: Subscription) = "sn_tv_packages_list_${s.analyticsv2Name}"

        // vas
        fun sn_vas_details(s: Subscription) = screenWithProps("sn_vas_details", s.displayName ?: s.id, s.type.analyticsv2Name)
        /**
         * Shares sn_vas_details's properties: the display name, or the id when it is null, becomes
         * content_id, and the type code becomes content_label, which snakecase processes again.
         */
        fun sn_vas_activate(s: Subscription) = screenWithProps("sn_vas_activate", s.displayName ?: s.id, s.type.analyticsv2Name)

        // LL
        const val snl_topup_list_mprp = "snl_topup_list_mprp"
        /**
         * Screens under the LL heading use an snl_ prefix instead of sn_.
         */
        const val snl_add_number_send_code = "snl_add_number_send_code"
        const val snl_add_number_enter_code = "snl_add_number_enter_code"
        const val snl_refill_mprp_new_number = "snl_refill_mprp_new_number"

    }

    /**
     * TV shop pages are fixed constants, while VAS pages return events carrying the group's or
     * product's id and title.
     */
    object Shop {
        const val shop_list = "shop_list"
        const val shop_tv = "shop_tv"
        const val shop_tv_sport = "shop_tv_sport"
        const val shop_tv_sport_details = "shop_tv_sport_details"
        const val shop_tv_channels = "shop_tv_channels"
        const val shop_tv_channels_details = "shop_tv_channels_details"
        const val shop_tv_pchannels = "shop_tv_pchannels"
        const val shop_tv_pchannels_details = "shop_tv_pchannels_details"
        const val shop_tv_order = "shop_tv_order"
        const val shop_tv_order_complete = "shop_tv_order_complete"
        /**
         * The list screen is keyed by the shop group, and choose_type and order_complete by the
         * product, so a single name still reports which item was viewed.
         */
        fun shop_vas_list(v: VasShopGroup) = screenWithProps("shop_vas_list", v.id, v.title)
        fun shop_vas_choose_type(v: VasShopProduct) = screenWithProps("shop_vas_choose_type", v.id, v.title)
        fun shop_vas_order_complete(v: VasShopProduct) = screenWithProps("shop_vas_order_complete", v.id, v.title)

    }

    object Benefits {
        /**
         * Uses the benefit's name when its id is null, so content_id is filled either way; the
         * title becomes content_label.
         */
        fun benefits_order_NAME(b: Benefit) = screenWithProps("benefits_order", b.id ?: b.name, b.title)
        fun benefits_order_complete_NAME(b: Benefit) = screenWithProps("benefits_order_complete", b.id ?: b.name, b.title)
        const val benefits_list = "benefits_list"

    }

    /**
     * Every invoice screen is a fixed ie_ constant with no per-subscription variant.
     */
    object Invoices {
        // List screen
        const val ie_list = "ie_list"
        const val ie_list_tfinance = "ie_list_tfinance"
        const val ie_pay_later = "ie_pay_later"
        const val ie_pay_later_apply = "ie_pay_later_apply"
        const val ie_settings = "ie_settings"
        const val ie_pdf = "ie_pdf"
        // details screen
        const val ie_payment_info = "ie_payment_info"

        // Refunds
        const val ie_payment_refund_info = "ie_payment_refund_info"

        /**
         * Each refund application step has its own name, ending with apply_complete.
         */
        const val ie_payment_refund_apply_step1 = "ie_payment_refund_apply_step1"
        const val ie_payment_refund_apply_step2 = "ie_payment_refund_apply_step2"
        const val ie_payment_refund_apply = "ie_payment_refund_apply"
        const val ie_payment_refund_apply_complete = "ie_payment_refund_apply_complete"
        // Payments
        const val ie_payment_bank = "ie_payment_bank"
        const val ie_payment_swish = "ie_payment_swish"
        // merge invoices
        const val ie_merge_start = "ie_merge_start"
        const val ie_merge_read_more = "ie_merge_read_more"
        const val ie_merge_list = "ie_merge_list"
        const val ie_merge_summary = "ie_merge_summary"
        const val ie_merge_complete = "ie_merge_complete"
    }

    /**
     * Nested pages extend the parent name with extra segments, as in
     * more_my_account_contact_details.
     */
    object More {
        const val more = "more"
        const val consent_settings = "consent_settings"
        const val more_consent = "more_consent"
        const val more_my_account = "more_my_account"
        const val more_my_account_contact_details = "more_my_account_contact_details"
        const val more_my_account_contact_details_save = "more_my_account_contact_details_save"
        const val more_my_account_contact_details_summary = "more_my_account_contact_details_summary"
        const val more_insurance = "more_insurance"
        const val more_valuate_device = "more_valuate_device"
        const val more_valuate_device_imei = "more_valuate_device_imei"
        const val more_valuate_device_value = "more_valuate_device_value"
        const val more_hardware = "more_hardware"
        const val more_language = "more_language"
    }

    /**
     * Holds screens outside the areas above.
     */
    object Other {
        const val popup_available_goodie_fennerel_life = "popup_available_goodie_fennerel_life"
    }

}
