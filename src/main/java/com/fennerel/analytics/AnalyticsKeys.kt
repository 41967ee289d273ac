/*
 * Holds the fixed text used to name analytics screens, categories, actions and labels, grouped
 * into nested objects by area of the app. Every value is a const string except four functions: one
 * stamps the current date onto the first-open action, and three build Fennerel Life strings from a
 * Benefit or BenefitType. Strings that contain %s are templates and need values substituted before
 * they read as finished names. Kotlin inlines const val values at each use site, so a changed
 * value reaches only code compiled against it.
 */
package com.fennerel.analytics

import com.fennerel.domain.fennerel_life.Benefit
import com.fennerel.domain.fennerel_life.BenefitType
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object AnalyticsKeys {
    /**
     * CATEGORY matches the CATEGORY of BuyExtraSurfScreen and TopupsScreen, so events from all
     * three screens share the "Topups" category. Substituting X into LABEL gives "Free topup - X".
     */
    object FreeTopUpsScreen {
        const val CATEGORY = "Topups"
        const val LABEL = "Free topup - %s"
        const val STEP_2_SELECT_NUMBER = "Step 2 - Select number"
    }

    /**
     * notTitle holds the same text as Offers.NO_TITLE, and CATEGORY matches Offers.CATEGORY.
     */
    object RecommendationsScreen {
        const val CATEGORY = "Offers"
        const val notTitle = "No title"
        const val screenName = "Offers"
    }

    object Categories {
        const val EASTER_EGG = "Easter egg"
    }

    object Global {
        const val UTM_LABEL = "Dynamic link"
        const val ACTION_FIRST_OPEN = "First open"
        const val ACTION_APP_STARTED = "App started"
        const val ACTION_FOREGROUND = "App in foreground"
        /**
         * Reads the device clock in the system default time zone on every call, so the result
         * changes at local midnight rather than staying fixed for the process. The pattern yields
         * a ten-character year-month-day stamp with zero-padded month and day, placed after "First
         * open - ". A new formatter is built on each call.
         */
        fun actionFirstOpenWithDate() = "$ACTION_FIRST_OPEN - ${LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))}"

        const val CATEGORY = "Global event"
        const val LABEL = "App user"
    }

    object ReadOnlyScreen {
        const val SCREEN = "Maintenance message"
    }

    object AppError {
        const val category = "App errors"
        const val label = "Crashes"
    }

    /**
     * CONSENT_LABEL holds the same text as MoreScreen.CONSENT_LABEL.
     */
    object ConsentScreen {
        const val CATEGORY = "Consent screen"
        const val SCREEN = "More - Consent for data"
        const val CONSENT_LABEL = "Consent"
    }

    object UpdateNotifications {
        const val updateAvailable = "Update available"
        const val softNudge = "Soft nudge"
        const val hardNudge = "Hard nudge"
        const val updateTheApp = "Update the app"
    }

    object PlayScreen {
        const val SCREEN = "Fennerel Play -  Details"
        const val CATEGORY = "Fennerel Play subscription"
        const val LABEL = "Fennerel Play app link"
        const val TV_TELIAPLAY_SCREEN = "TV - Fennerel Play"
    }

    object CostDetailsScreen {
        /**
         * Shares the "Mobile %s" prefix with Common.MOBILE_NAME; substituting "prepaid" gives
         * "Mobile prepaid - Additional costs".
         */
        const val SCREEN = "Mobile %s - Additional costs"
    }

    /**
     * Substituting "prepaid" into MOBILE_NAME gives "Mobile prepaid", the same text as
     * Usage.MOBILE_PREPAID_CATEGORY. The SIMPLE_NAME variants drop the word subscription, so
     * Details.SCREEN_NAME filled with BROADBAND_SIMPLE_NAME reads "Broadband - Details".
     */
    object Common {
        const val BROADBAND_NAME = "Broadband subscription"
        const val BROADBAND_SIMPLE_NAME = "Broadband"

        const val MOBILE_BROADBAND_NAME = "Mobile broadband"
        const val MOBILE_NAME = "Mobile %s"

        const val TV_NAME = "TV subscription"
        const val TV_SIMPLE_NAME = "TV"
        const val LAND_LINE_NAME = "Landline subscription"
        const val LAND_LINE_SIMPLE_NAME = "Landline"
        const val VAS_ANALYTICS_NAME = "VAS %s"

        const val action = "action"
        const val click = "Click"
        const val init = "Initiated"
        const val mobile = "Mobile"
    }


    object Benefits {
        const val CATEGORY = "Fennerel Life"
        /**
         * This holds the same text as FennerelLifeScreen.LEVEL_ONE, so events sent with either
         * constant carry an identical screen name.
         */
        const val START_SCREEN = "Fennerel Life - Level One"
        /**
         * Builds the same text that FennerelLifeScreen.ACTIVATE_GOODIE gives once its slot holds
         * the benefit's name; a Benefit named X gives "Activate goodie - X".
         */
        fun activateBenefitLabel(benefit: Benefit) = "Activate goodie - ${benefit.name}"
        /**
         * The when has no else branch, so adding a BenefitType value stops this from compiling
         * until that value gets a suffix here. For example, MORE_DATA gives "Fennerel Life - Order
         * Mobile Surf".
         */
        fun activateScreen(benefitType: BenefitType) =
            "Fennerel Life - Order ".plus(
                when (benefitType) {
                    BenefitType.MOBILE_BROADBAND -> "Mobile Broadband"
                    BenefitType.FASTER_BROADBAND -> "Broadband Speed"
                    BenefitType.MORE_DATA -> "Mobile Surf"
                    BenefitType.NEXT_TIER -> "Next tier"
                    BenefitType.CONVERGENCE_DISCOUNT -> "Convergence Discount"
                    // UNKNOWN is spelled in upper case, unlike the other suffixes, so it gives
                    // "Fennerel Life - Order UNKNOWN".
                    BenefitType.UNKNOWN -> "UNKNOWN"
                }
            )

        /**
         * A null from is written as "unknown", so a change with no previous benefit still yields a
         * label. For example, from null to a Benefit named B gives "Change goodie - unknown to B".
         * With both benefits present, the text matches FennerelLifeScreen.CHANGE_GOODIE filled
         * with the two names.
         */
        fun changeBenefitLabel(from: Benefit?, to: Benefit) =
            "Change goodie - ${from?.name ?: "unknown"} to ${to.name}"

    }

    /**
     * SCREEN filled with "prepaid" reads "Mobile prepaid - Topups". LABEL holds the same text as
     * TopupsScreen.LABEL and Usage.REFILL_LABEL_BUY_TOPUP.
     */
    object BuyExtraSurfScreen {
        const val SCREEN = "Mobile %s - Topups"
        const val CATEGORY = "Topups"
        const val LABEL = "Buy topup"

        const val PRODUCT_CATEGORY = "Topup"
        const val PRODUCT_ACTION_LIST = "Reactive Topups"

        const val STEP_2_SELECT = "Step 2 - Selected topup"
        const val STEP_3_BUY = "Step 3 - Tapped buy"
    }

    object TopupsScreen {
        const val CATEGORY = "Topups"
        const val LABEL = "Buy topup"
        /**
         * ACTION_INIT filled with X gives "Details - X".
         */
        const val ACTION_INIT = "Details - %s"
    }

    /**
     * Several pairs here hold identical text under different names: invoicesSettingsScreen and
     * invoicesSettings, invoicesInvoiceSettingsScreen and invoicesInvoiceSettings,
     * invoicesChangePaymentMethodScreen and invoicesChangePaymentMethod, error and
     * MALFORMED_LABEL. The category and label pairs for address change and for merging also match.
     * Events sent with either member of a pair cannot be told apart by that text.
     */
    object Invoice {
        const val category = "Invoices"
        const val screenName = "Fennerel Invoices - List"

        const val error = "Error"

        const val changePaymentMethod = "Change payment method"
        const val copyOCR = "Copy OCR"
        const val copyAmount = "Copy Amount"
        const val copyToPayAmount = "Copy To pay amount"
        const val malformedSwishPaymentCategory = "Malformed Swish"
        /**
         * The foreign and domestic address flows share step numbers and differ only in their last
         * word. Selecting a country and showing search info are both also named as Step 1.
         */
        const val invoiceChangeAddressInternationalStep1 = "Step 1 - Change address foreign"
        const val invoiceChangeAddressInternationalStep2 = "Step 2 - Change address foreign"
        const val invoiceChangeAddressDomesticStep1 = "Step 1 - Change address domestic"
        const val invoiceChangeAddressDomesticStep2 = "Step 2 - Change address domestic"
        const val invoiceChangeAddressSelectCountry = "Step 1 - select country"
        const val invoiceChangeAddressSearchInfo = "Step 1 - Show search address info"

        const val invoiceChangeAddressCompleted = "Change address completed"

        const val invoiceChangeAddressCategory = "Change address"
        const val invoiceChangeAddressLabel = "Change address"

        const val invoiceSettings = "Invoice settings"
        const val bankgiroCopy = "Copy bankgiro"

        const val mergeInvoicesLandingScreen = "Merge Invoices - Landing page"
        const val mergeInvoicesReadMoreScreen = "Merge Invoices - Read more"
        const val mergeInvoicesSummaryScreen = "Merge Invoices - Summary page"
        const val mergeInvoicesAccountListScreen = "Merge Invoices - Account list"

        const val financeScreenName = "FennerelFinance Invoices - List"
        const val showPDF = "Show PDF"
        const val completed = "Completed"
        const val showPdfScreenName = "Invoices - PDF"
        const val support = "Support"
        const val nextStep = "Step 2 - Next"
        const val invoicesRequestDeferralScreen = "Invoices - Request a deferral"
        const val invoicesInvoiceSettingsScreen = "Invoices - Invoice settings"
        const val invoicesSettingsScreen = "Invoices - Settings"
        const val invoicesChangePaymentMethodScreen = "Invoices - Change payment method"
        /**
         * invoicesChangePaymentMethodStep2 holds the same text as Repayment.STEP2_BANK_SELECT, so
         * that step name alone does not separate the two flows.
         */
        const val invoicesChangePaymentMethodStep2 = "Step 2 - Select bank"
        const val invoicesChangePaymentMethodStep3 = "Step 3 - Bank is selected"
        const val invoicesChangePaymentMethodStep4 = "Step 4 - Confirm new payment method"
        const val invoicesConfirmChangePaymentMethodScreen = "Invoices - Confirm change payment method"
        const val invoicesRequestDeferralLabel = "Request a deferral"
        const val invoicesDeferralApply = "Step 2 - Apply for an invoice deferral"
        const val invoicesSettings = "Invoices - Settings"
        const val invoicesInvoiceSettings = "Invoices - Invoice settings"
        const val INVOICE_SHOW_ALL_PAID = "Invoices - List of all paid invoices"
        const val MALFORMED_LABEL = "Error"
        const val invoicesChangePaymentMethod = "Invoices - Change payment method"
        const val invoiceMergeLabel = "Merge invoices"
        const val invoiceMergeCategory = "Merge invoices"

        /**
         * swish holds the same text as TopUps.PAYMENT_METHOD_SWISH.
         */
        const val swish = "Swish"
        const val tink = "Tink"
    }

    object Insurance {
        const val CATEGORY = "My Insurances"
        const val SCREEN = "Insurance"
    }

    object DataUsageHistory {
        /**
         * categoryPostfix starts with a space and has no %s, so it is appended rather than
         * formatted. Common.mobile plus this postfix gives "Mobile - Data history".
         */
        const val categoryPostfix = " - Data history"
        const val labelOverview = "Overview"
        const val labelOverviewConsumption = "Overview data consumption"
        const val labelPreviousPeriod = "Previous period"
        const val labelCurrentPeriod = "Current period"
        const val labelNextPeriod = "Next period"
        const val labelLastAvailablePeriod = "Last available period"
        const val labelWeek = "Week"
        const val labelMonth = "Month"
        const val labelWeeklyConsumption = "Weekly data consumption"
        const val labelMonthlyConsumption = "Monthly data consumption"
    }

    object Details {
        const val SCREEN_NAME = "%s - Details"
        const val LABEL_DISTURBANCES = "Disturbances - Search for disturbances"
        const val LABEL_DELIVERIES_SUPPORT = "Deliveries and support tickets"
        const val LABEL_INSTALLATION_GUIDE = "Installation guide"
    }

    object Disturbances {
        /**
         * Both templates put the product name first: "TV" gives "TV - Disturbances" and "TV -
         * Extended troubleshooting".
         */
        const val SCREEN = "%s - Disturbances"
        const val LABEL_DISTURBANCES_TROUBLESHOOTING = "Disturbances - Start extended troubleshooting"
        const val EXTEND_TROUBLESHOOT = "%s - Extended troubleshooting"
    }

    object Hardware {
        const val SCREEN = "Hardware"
    }

    object ManageSubscriptions {
        const val SCREEN_NAME = "Sort subscriptions"
        const val CATEGORY = "Subscription list"
        const val LABEL = "Sort"
        const val HIDE = "Hide"
        const val SHOW = "Show"

        /**
         * The visibility templates take the name first. "Mobile" gives "Mobile subscription",
         * "Mobile family subscriptions" and "Mobile VAS". HIDE and SHOW are the two visibility
         * values.
         */
        const val VISIBILITY_SUBSCRIPTION = "%s subscription"
        const val VISIBILITY_FAMILY_SUBSCRIPTION = "%s family subscriptions"
        const val VISIBILITY_VAS_SUBSCRIPTION = "%s VAS"
    }

    object SubscriptionsScreen {
        /**
         * SCREEN holds the same text as ManageSubscriptions.CATEGORY. ACTION_INIT filled with X
         * gives "Subscription list - X".
         */
        const val SCREEN = "Subscription list"
        const val CELEBRATION = "Celebration - Open"
        const val ACTION_INIT = "Subscription list - %s"
    }

    object Campaigns {
        const val AD_CATEGORY = "Ad"
    }

    object AliasScreen {
        /**
         * Ends in a hyphen with no trailing space, so any text appended to it directly follows the
         * hyphen.
         */
        const val ACTION_EASTERN_EGG = "Easter egg -"
        const val LABEL = "Change alias"
        const val NO_ERROR_MESSAGE = "no error message"
    }

    object AddNumber {
        const val CATEGORY = "Subscription management"
        const val LABEL = "Add number"
        const val SCREEN_SEND_CODE = "Add number - Send code"
        const val SCREEN_ENTER_CODE = "Add number - Enter code"
        const val STEP_2_RESEND = "Step 2 - Resend the code"
        const val STEP_2_CANCEL = "Cancel - Step 2"
        const val INIT_CANCEL = "Cancel - Initiation step"
        /**
         * STEP_2_METHOD filled with X gives "Step 2 - X".
         */
        const val STEP_2_METHOD = "Step 2 - %s"
    }

    object MoreScreen {
        const val SCREEN = "More"
        const val CATEGORY = "More"
        const val LANGUAGE_SCREEN = "More - Language"
        const val APP_LANGUAGE = "App language"
        /**
         * SELECTED_LANGUAGE extends APP_LANGUAGE with the chosen value, for example "App language
         * - X".
         */
        const val SELECTED_LANGUAGE = "App language - %s"
        const val LABEL_CONTACT_US = "Contact us"
        const val LABEL_TROUBLESHOOTING = "Troubleshooting"
        const val MY_ERRANDS_SCREEN = "More - My errands"
        const val LABEL_ERRANDS_CLICK = "Deliveries and support tickets"
        const val LABEL_SUPPORT = "Support"
        const val SUPPORT_SCREEN = "More - Support"
        const val LOG_OUT_SCREEN = "More - Logout"
        const val LOGOUT = "Logout"
        const val LEAVE_FEEDBACK = "Leave feedback"
        /**
         * RATE_GOOGLE_PLAY and LEAVE_FEEDBACK repeat the RatingNudge texts, the contact and
         * troubleshooting labels repeat Support's, and TOP_UP_ANOTHER_PREPAID_SCREEN repeats
         * Usage's.
         */
        const val RATE_GOOGLE_PLAY = "Rate in Google Play Store"
        const val MORE_RATING_CATEGORY = "More - Rating"
        const val TOP_UP_ANOTHER_PREPAID_SCREEN = "Mobile prepaid - Topup another prepaid"
        const val TOP_UP_ANOTHER_PREPAID = "Buy prepaid topup"
        const val REGISTER_ANOTHER_PREPAID_SCREEN = "Mobile prepaid - Register prepaid"
        const val REGISTER_ANOTHER_PREPAID = "Register prepaid"
        const val CONSENT_LABEL = "Consent"
        /**
         * Differs from DataCollection.DATA_PROTECTION_POLICY only in letter case, and string
         * comparison is case-sensitive, so the two are not equal.
         */
        const val DATA_PROTECTION_LABEL = "Data protection policy"
    }

    object SubscriptionDetails {
        const val LABEL = "Upgrade service"
        const val LABEL_CANCEL_SUBSCRIPTION = "Cancel subscription"
        const val LABEL_HANDOVER_SUBSCRIPTION = "Handover subscription"
    }

    object RatingNudge {
        const val RATING_NUDGE = "Rating Nudge"
        const val FEEDBACK_LABEL = "Leave feedback"
        const val RATING_IN_GOOGLE_PLAY = "Rate in Google Play Store"
    }

    object SoccerJuggle {
        /**
         * Each template puts its value first, so X gives "X - Play" or "X - Share on social
         * media". Offers.Campaign.labelFootballGameHide has the same shape.
         */
        const val SHARE = "%s - Share on social media"
        const val PLAY_GAME = "%s - Play"
        const val OPEN_GAME = "%s - Open game"
        const val SUBMITTED_ENTRY = "%s - Submitted competition entry"
    }

    /**
     * Holds action names, error labels, login-method labels and screen names. OPEN_BANK_ID holds
     * the same text as Relogin.OPENED_BANK_ID_APP, and loginBankIdThisDeviceLabel holds the same
     * text as Relogin.RELOGIN_BANK_ID_THIS_DEVICE_LABEL.
     */
    object Login {
        const val OPEN_BANK_ID = "Opened BankID app"
        const val OPEN_BANK_ID_DOWNLOAD = "Opened BankID download"
        const val RETURN_TO_LOGIN = "Return to login"
        const val DISABLE_REMEMBER_ME = "Disable remember me"
        const val ENABLE_REMEMBER_ME = "Enable remember me"

        const val loginNumberFallbackError = "Error signing in user."
        const val loginBankIdTimeout = "BankID timeout"
        const val loginBankIdCancelled = "BankID cancelled"
        const val loginBankIdAlreadyInProgress = "BankID already in progress"
        const val loginBankIdClientError = "BankID client error"
        const val loginBankIdInvalidSsn = "BankID invalid personal number"
        const val loginBankIdFallbackError = "BankID status error"
        const val loginBankIdCertificateError = "BankID certificate error"

        const val loginCategory = "Login"
        const val loginNumberLabel = "Mobile number"
        const val loginBankIdThisDeviceLabel = "BankID"
        const val loginBankIdOtherDeviceLabel = "BankID on other device"

        const val screenViewNumberLogin = "Login - Phone number"
        const val screenViewCreatePassword = "Login - Create phone number password"
        const val screenViewBankId = "Login - BankID"
        const val screenViewMethodSwitcher = "Login - Method alternatives"
        const val screenViewBankIdOtherDevice = "Login - BankID on other device"
        const val screenViewBankIdLoading = "Login - BankID loading"
    }

    object OrderSim {
        const val START_SCREEN = "Order sim"
        const val CATEGORY = "Order SIM"
        const val PHYSICAL_SIM_SCREEN = "Order sim - Physical"
        const val ESIM_SCREEN = "Order sim - E-Sim"
        const val ESIM_SIM_THIS_DEVICE_SCREEN = "Order sim - E-Sim this device"
        const val QR_SIM_INFO_SCREEN = "Order sim - QR-Code info"
        const val QR_SIM_SCREEN = "Order sim - QR-Code"
        /**
         * The SIM_KIND values are short tokens in lower or mixed case, not titles.
         * ACTIVATE_SUBSCRIPTION puts its value before "Activate" with no hyphen, so X gives "X
         * Activate".
         */
        const val SIM_KIND_PHYSICAL = "physical"
        const val SIM_KIND_ESIM = "e-sim"
        const val SIM_KIND_QR_CODE = "QR-code"
        const val ERROR_LABEL = "Error"
        const val ACTIVATE_SUBSCRIPTION = "%s Activate"
    }

    object SellTV {
        /**
         * The two templates take a group or product name, for example "Buy TV Package group info -
         * X". category and label hold the same text.
         */
        const val screenNameBuyTVPackageGroupInfo = "Buy TV Package group info - %s"
        const val screenNameBuyTVPackageItemInfo = "Buy TV Package product info - %s"
        const val screenNameBuyTVPackageConfirmPurchase = "Buy TV package confirm purchase"
        const val screenNameBuyTVPackage = "TV package"
        const val category = "Buy tv-package"
        const val label = "Buy tv-package"
        const val purchaseError = "Purchase Error"
        const val confirmOrder = "Confirm Order"
        const val completedAction = "Purchase Complete"
        const val showChannelContent = "Show product content"
        const val showTerms = "Show terms"
        const val goToOrder = "Go To Order"
        const val showGroupContent = "Show group content"
    }

    object Push {
        /**
         * Three alternative action texts that share one category and one label.
         */
        const val eventActionSuccess = "Success"
        const val eventActionFailed = "Failed"
        const val eventActionDegraded = "Completed with degraded functionality"

        const val eventCategoryNotification = "Notifications"

        const val eventLabelRegistered = "Registered push notification"
    }

    object FennerelLifeScreen {
        const val CATEGORY = "Fennerel Life"
        const val ACTIVATED_GOODIE = "Rating nudge - Activated goodie"
        const val CHOOSE_SUBSCRIPTION = "Fennerel Life - Choose subscription"
        const val STEP_2_PICKED_SUBSCRIPTION = "Step 2 - Picked subscription"
        const val LEVEL_ONE = "Fennerel Life - Level One"
        const val BUY_MOBILE = "Buy mobile subscription"
        const val BUY_TV = "Buy TV subscription"
        const val BUY_BROADBAND = "Buy broadband"
        const val SEE_BEST_OFFERS = "See best offers"
        const val AVAILABLE_BENEFITS_POPUP = "Fennerel Life - Available goodie popup"
        const val LEVEL_TWO = "Fennerel Life - Level Two"
        /**
         * CHANGE_GOODIE takes two values in order, X and Y giving "Change goodie - X to Y".
         * CATEGORY holds the same text as Benefits.CATEGORY.
         */
        const val CHANGE_GOODIE = "Change goodie - %s to %s"
        const val ACTIVATE_LOADING_PAGE = "Fennerel Life - Activation loading view"
        const val ACTIVATE_GOODIE = "Activate goodie - %s"
    }

    object Screen {
        const val topupWebPage = "Mobile prepaid - Topups"
    }

    object Refill {
        const val SCREEN_NAME = "Mobile prepaid - Refill prepaid"
        const val SCREEN_NAME_NEW_NUMBER = "Mobile prepaid - Refill prepaid new number"

        const val APP_LINKS_CATEGORY = "Subscription - AppLinks"
        const val APP_LINKS_LABEL_SAVE_NUMBER = "Save Prepaid Card MSISDN"
        const val APP_LINKS_LABEL_REFILL_CARD = "Refill Card"
    }

    object TopUps {
        const val PRODUCT_CATEGORY = "Prepaid topup"
        const val SCREEN_NAME = "Mobile %s - Add ons"

        const val PAYMENT_METHOD_CARD = "Payment card"
        /**
         * Each PAYMENT_METHOD value is a display name, not a template.
         */
        const val PAYMENT_METHOD_VIPPS = "Vipps"
        const val PAYMENT_METHOD_SWISH = "Swish"
    }

    object Relogin {
        const val CATEGORY = "Renew login session"
        const val RENEW_SESSION_BANK_ID_SCREEN = "Renew login session - BankID"
        const val RENEW_SESSION_BANK_ID_LOADING_SCREEN = "Renew login session - BankID loading"
        const val BACK_TO_LOGIN = "Back to login"
        const val CONTINUE_WITHOUT_LOGIN = "Continue without logging in"
        const val OPENED_BANK_ID_APP = "Opened BankID app"
        const val RELOGIN_BANK_ID_THIS_DEVICE_LABEL = "BankID"
    }

    object Support {
        const val LABEL_TROUBLESHOOTING = "Troubleshooting"
        const val LABEL_CONTACT_US = "Contact us"
    }

    object TVPackages {
        const val CATEGORY = "TV subscription"
        /**
         * LABEL wraps its value in angle brackets: X gives "Administer <X>".
         */
        const val LABEL = "Administer <%s>"
        const val SCREEN = "TV - My TV packages"
        const val FENNEREL_PLAY_TV_PACKAGES_SCREEN = "Fennerel Play - My TV packages"
    }

    object ServicesScreen {
        const val SCREEN = "%s - Configuration services list"
        /**
         * VIEW_SERVICE_DETAILS takes two values in order, so A and B give "View service details -
         * <A/B>". ServiceDetailScreen.SELECT_SERVICE_LABEL holds the same text, and both objects
         * use the same CATEGORY.
         */
        const val VIEW_SERVICE_DETAILS = "View service details - <%s/%s>"
        const val CATEGORY = "Configuration Services"
    }

    object ServiceDetailScreen {
        const val SCREEN = "Configuration Service"
        const val CATEGORY = "Configuration Services"
        const val ACTIVE_SERVICE = "Activate service - <%s/%s>"
        const val CHANGE_SERVICE = "Change service - <%s/%s>"
        /**
         * SELECT_SERVICE_ACTION takes one value, while the other bracketed templates here take
         * two.
         */
        const val SELECT_SERVICE_ACTION = "Select service - <%s>"
        const val SELECT_SERVICE_LABEL = "View service details - <%s/%s>"
        const val DEACTIVATE_SERVICE = "Deactivate service - <%s/%s>"
    }

    object Usage {
        /**
         * SCREEN_NAME filled with "prepaid" gives "Mobile prepaid - Usage info".
         * TOP_UP_ANOTHER_PREPAID_SCREEN holds the same text as
         * MoreScreen.TOP_UP_ANOTHER_PREPAID_SCREEN.
         */
        const val SCREEN_NAME = "Mobile %s - Usage info"
        const val MOBILE_PREPAID_CATEGORY = "Mobile prepaid"
        const val USAGE_INFO = "Usage info"

        const val REFILL_CATEGORY = "Prepaid topups"

        const val REFILL_LABEL_SUBSCRIPTION = "Subscription list - Buy topup"
        const val REFILL_LABEL_USAGE = "Usage info - Buy topup"
        const val REFILL_LABEL_TOP_UPS_INFO = "Add ons - Buy topup"
        const val REFILL_LABEL_TOPUP_ANOTHER = "Topup another prepaid"
        const val REFILL_LABEL_BUY_TOPUP = "Buy topup"
        const val TOP_UP_ANOTHER_PREPAID_SCREEN = "Mobile prepaid - Topup another prepaid"
    }

    object ManageSim {
        const val START_SCREEN_NAME_LOCK = "Manage sim lock start"
        const val START_SCREEN_NAME_UNLOCK = "Manage sim unlock start"
        const val START_SCREEN_NAME_COMBINED = "Manage sim combined start"
        const val TRANSITION_SCREEN_NAME = "Manage sim transition"
        const val CATEGORY = "Manage sim"
        const val LABEL = "Manage sim"
        const val LOCK = "Lock"
        const val UNLOCK = "Unlock"
    }

    object Offers {
        const val SCREEN_NAME = "Shop"
        const val CATEGORY = "Offers"
        const val CATEGORY_LINK_GROUP = "Offers - LinkGroups"
        const val NO_TITLE = "No title"

        const val CONSENT_NUDGE = "Consent nudge"

        object Campaign {
            /**
             * Uses a non-breaking space (U+00A0) after "Offers". It is therefore not equal to the
             * same words typed with an ordinary space, and a plain-text search for them will not
             * find it.
             */
            const val screenNameCampaign = "Offers -\u00a0Campaigns"
            const val labelUnknownCampaign = "Offers - Unknown"
            const val labelFootballGameHide = "%s - Hide game"
            const val labelBlackWeek = "Offers - Black Week"
            const val labelWhenPush = "Push notifications"
            const val screenNamePush = "Offers - Push notification"
        }
    }


    /**
     * Holds two parallel paths, bank and charity, each with select and selected steps at Step 2, a
     * summary at Step 3 and a completed action.
     */
    object Repayment {
        const val CATEGORY = "Repayment"
        const val LABEL = "Repayment"
        const val STEP1 = "Step 1 - Repayment"
        const val STEP2_BANK_SELECT = "Step 2 - Select bank"
        const val STEP2_BANK_SELECTED = "Step 2 - Bank is selected"
        const val STEP3_BANK_SUMMARY = "Step 3 - Bank show summary"
        const val BANK_COMPLETED = "Bank completed"
        const val STEP2_CHARITY_SELECT = "Step 2 - Select charity"
        const val STEP2_CHARITY_SELECTED = "Step 2 - Charity is selected"
        const val STEP3_CHARITY_SUMMARY = "Step 3 - Charity show summary"
        const val CHARITY_COMPLETED = "Charity completed"
        const val LABEL_CREDIT_INVOICE = "Repayment - Credit invoice"
    }

    object DistributeAndLimitData {
        /**
         * LABEL_SAVE and SCREEN_CANCEL put their value first, so X gives "X - Save". STATUS_ON and
         * STATUS_OFF are the two state texts.
         */
        const val SCREEN = "Mobile %s - Distribute data"
        const val CATEGORY_DISTRIBUTE = "Data distribution"
        const val LABEL_SAVE = "%s - Save"
        const val SCREEN_CANCEL = "%s - Cancel"
        const val CATEGORY_LIMIT = "Limit data"

        const val STATUS_ON = "On"
        const val STATUS_OFF = "Off"
    }

    object ReadonlyDetails {
        const val START_SCREEN = "Readonly details"
        const val CATEGORY = "Readonly details"
    }

    object RemoveNumber {
        const val LABEL = "Remove number"
        const val STEP2_CANCEL = "Step 2 - Cancel"
        const val STEP2_CONFIRMATION = "Step 2 - Confirmation"
    }

    object DataCollection {
        const val I_APPROVE = "I approve"
        const val CANCEL = "Cancel"
        /**
         * CATEGORY and SCREEN_NAME hold the same text.
         */
        const val CATEGORY = "Layer one"
        const val SCREEN_NAME = "Layer one"
        const val DATA_PROTECTION_POLICY = "Data Protection Policy"
        const val TERMS_AND_CONDITIONS = "Terms and Conditions"
    }

    object MyAccount {
        const val LANDING_SCREEN = "My Account - Landing"
        const val EDIT_SCREEN = "My Account - Edit"
        const val CONFIRM_SCREEN = "My Account - Confirmation"
        const val CATEGORY = "My Account"
        /**
         * ERROR_LABEL holds the same "Error" text as OrderSim.ERROR_LABEL and Invoice.error.
         */
        const val ERROR_LABEL = "Error"
        const val MY_RIGHTS_LABEL = "My rights"
        const val AUTHORIZATIONS_LABEL = "Authorizations"
        const val MY_ACCOUNT_LABEL = "My account"
        const val SUCCESS_LABEL = "Update contact details"
    }
}
