/*
 * Holds the custom GA4 event names as compile-time constants, grouped by authentication, ecommerce
 * funnel and campaign actions.
 */
package com.fennerel.analytics

object GA4Constants {

    /**
     * All names are lowercase snake_case with letters and underscores, which fits GA4's rules for
     * event names.
     */
    object CustomEventName {

        //Authentication events
        const val LOGIN_INITIATE = "login_initiate"
        const val LOGIN_COMPLETE = "login_complete"
        const val LOGIN_FAIL = "login_fail"

        //Ecommerce funnel events
        const val ECOMMERCE_FUNNEL_FAIL = "ecommerce_funnel_fail"
        const val MOBILE_CONFIGURATION = "mobile_configuration"
        const val DATA_LIMIT_COMPLETE = "data_limit_complete"
        const val DATA_DISTRIBUTE_COMPLETE = "data_distribute_complete"
        const val DEVICE_VALUATE_COMPLETE = "device_valuate_complete"
        const val INVOICE_CONFIGURATION = "invoice_configuration"

        //Campaign actions
        const val GOODIE_CHANGE_COMPLETE = "goodie_change_complete"
        const val GOODIE_ACTIVATE_COMPLETE = "goodie_activate_complete"

        const val CHECKOUT_PROGRESS = "checkout_progress"

    }

}
