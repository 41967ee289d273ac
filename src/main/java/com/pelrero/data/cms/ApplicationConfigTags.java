/*
 * Holds the string keys used to name configuration entries. Interface fields are implicitly public
 * static final, so each value is a compile-time constant and can appear in annotations.
 * APPLICATION is used that way: it is the serialized name of CmsConfiguration.application, so Gson
 * binds the JSON "application" object to that field.
 */
package com.pelrero.data.cms;

/**
 * Changing a value here changes the key the code looks for, not just the constant. Match is exact
 * and case-sensitive.
 */
public interface ApplicationConfigTags {

    String CONFIG_VERSION = "version";
    String APPLICATION = "application";

    /**
     * These four values start with a capital letter, unlike most values here. They must be used
     * exactly as written.
     */
    String EURO_EXCHANGE_RATE = "EuroExchangeRate";
    String DATE_DUAL_LOCAL_FIRST = "DateDualLocalFirst";
    String DATE_EURO_ONLY = "DateEuroOnly";
    String DATE_DUAL_EURO_FIRST = "DateDualEuroFirst";
    String PASSWORD_RESET_URL = "passwordResetUrl";
    /**
     * Differs from SHOW_TIMESTAMP only in the case of its first letter. As keys, "ShowTimestamp"
     * and "showTimestamp" are distinct, so the two constants are not interchangeable.
     */
    String SHOW_TIMESTAMP_CAPITALIZED = "ShowTimestamp";

    /**
     * Four keys share the CustomDisabledLoginMessage prefix: start date, end date, body text and
     * header.
     */
    String CUSTOM_DISABLED_LOGIN_MESSAGE_START_DATE = "CustomDisabledLoginMessageStartDate";
    String CUSTOM_DISABLED_LOGIN_MESSAGE_END_DATE = "CustomDisabledLoginMessageEndDate";
    String CUSTOM_DISABLED_LOGIN_MESSAGE_TEXT = "CustomDisabledLoginMessageText";
    String CUSTOM_DISABLED_LOGIN_MESSAGE_HEADER = "CustomDisabledLoginMessageHeader";

    /**
     * The value carries an underscore before the platform suffix. UPGRADE_URL below carries the
     * same suffix without one.
     */
    String ALLOW_LOGON_ANDROID = "allowLogon_Android";
    String USE_QUOTA_DESCRIPTION = "useQuotaDescription";
    String CONFIRM_SERVICE_CHANGE = "confirmServiceChange";
    String USE_ALTERNATE_INVOICE_LOCALIZATION = "useAlternateInvoiceLocalization";
    String HIDE_SERVICE_DETAILS_TITLE = "hideServiceDetailsTitle";
    String USES_OPEN_ITEM_ACCOUNTING = "usesOpenItemAccounting";
    /**
     * The constant name is shorter than its value. Search by the string value when tracing where
     * this key is read.
     */
    String ADMINISTRATOR_CHANGE_SUBSCRIPTION_NAME = "allowOnlyAdministratorToChangeSubscriptionName";
    String SHOW_ZERO_BALANCE_ITEMS = "showZeroBalanceItems";

    /**
     * Several names in this group do not match their values letter for letter.
     * SHOW_USED_IN_QUOTABAR is showUsedInQuotaBar, SHOW_QUOTAS_DETAILS is showQuotaDetails, and
     * SHOW_REMAINING_FOR_DONUTS is showRemainingForDonut.
     */
    String SHOW_PACKAGE_NAME_IN_QUOTA_BAR = "showPackageNameInQuotaBar";
    String SHOW_USED_IN_QUOTABAR = "showUsedInQuotaBar";
    String SHOW_BILLING_PERIOD_DETAILS = "showBillingPeriodDetails";
    String SHOW_TIMESTAMP = "showTimestamp";
    String SHOW_QUOTA_DAYS_LEFT = "showQuotaDaysLeft";
    String SHOW_START_VIEW_QUOTAS = "showStartViewQuotas";
    String SHOW_QUOTAS_DETAILS = "showQuotaDetails";
    String SUPPORT_QUOTA_DETAILS_PAGE = "supportQuotaDetailsPage";
    String SHOW_REMAINING_FOR_DONUTS = "showRemainingForDonut";

    /**
     * The value ends in Android although the constant name has no platform suffix.
     */
    String UPGRADE_URL = "upgradeUrlAndroid";
    String SHOW_INTRO_GUIDE = "showIntroGuide";

    String TOPUP_BLOCKING_SERVICES = "topupBlockingServices";

    String MUTUALLY_EXCLUSIVE_ROAMING_WEEK_SERVICES = "mutuallyExclusiveRoamingWeekServices";
    String ROAMING_TOPUP_BLOCKING_SERVICES = "roamingTopupBlockingServices";
    String ROAMING_VOICE_BLOCKING_SERVICES = "roamingVoiceBlockingServices";
    String ROAMING_BLOCKING_SERVICES = "roamingBlockingServices";

    String MINIMUM_APP_VERSION = "minimumAppVersion";
    String SHOW_QUOTA_TOPUP_BUY_BUTTON_THRESHOLD = "showQuotaTopupBuyButtonThreshold";
    String USE_VALID_UNTIL_FOR_PREPAID = "useValidUntilForPrepaid";

    String UNLIMITED_SMSMMS = "UnlimitedSMSMMS";
    String UNLIMITED_VOICE = "UnlimitedVoice";
    String UNLIMITED_SMS = "UnlimitedSMS";
    String UNLIMITED_MMS = "UnlimitedMMS";
    String UNLIMITED_DATA = "UnlimitedData";
    String ALLOWED_COST_CONTROL_LEVELS = "allowedCostControlLevels";

    String SEPARATOR_SIGN = "separatorSign";

    /**
     * The value is spelled supportForIplookup, with a lowercase l.
     */
    String SUPPORT_FOR_IP_LOOKUP = "supportForIplookup";
    String API_IN_EUROS = "APIInEuros";
    String SHOW_DATA_PACKAGE_BUTTON = "showDataPackageButton";

    String PREPAID_DEFAULT_NAME_BUSINESS = "prepaidDefaultNameBusiness";
    String PREPAID_DEFAULT_NAME_PRIVATE = "prepaidDefaultNamePrivate";

    /**
     * The value is excludedSubscriptions, not excludeSubscriptions.
     */
    String EXCLUDE_SUBSCRIPTIONS = "excludedSubscriptions";

    /**
     * The value carries a support prefix that the constant name lacks.
     */
    String BUY_MORE_SURF = "supportBuyMoreSurf";
    String PAYMENT_RECEIVER = "paymentReceiver";
    String SHOW_SUPPORT_CONTACTS = "showSupportContacts";
    String EXCLUDE_INVOICES_FROM_SUBSCRIPTIONS = "excludeInvoicesFromSubscriptions";
    String EXCLUDE_SERVICES_FROM_SUBSCRIPTIONS = "excludeServicesFromSubscriptions";
    String ALLOW_AUTHENTICATION_BANK_ID = "allowAuthenticationBankId";
    String ALLOW_AUTHENTICATION_BASIC = "allowAuthenticationBasic";

    String SHOW_USAGE_GRAPH = "showUsageGraph";
    String SHOW_START_VIEW_USAGE = "showStartViewUsage";
    String SUBSCRIBE_SUCCESS = "subscribeSuccess";
    String UNSUBSCRIBE_SUCCESS = "unsubscribeSuccess";
}
