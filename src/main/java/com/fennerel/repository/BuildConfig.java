package com.fennerel.repository;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.fennerel.repository";
  public static final String BUILD_TYPE = "release";
  public static final String cmsStringModules = "login_v1,disturbances_v1,limit_data_v1,prepaid_v1,football_game_v1,android_rating_nudge_v1,add_user_v1,fennerel_life_v1,addonssettings_v1,more_tab_v1,subscription_details_v1,invoices_v1,subscription_channelpackages_v1,shop_v1,free_top_up_v1,vas_shop_v1,overview_v1,usage_v1,invoices_settings_v1,buyback_v1,data_history_v1,postpaid_top_up_v1,repayment_v1,validation_v1,invoice_settings_change_address_v1,my_account_v1,general_v1,hardware_v1,order_sim_v1,insurance_v1,benefits_v1,onboarding_v1,tvpackages_v1,feedback_v1,find_store_v1,consents_v1,reopen_v1,installment_plan_v1";
}
