/*
 * Holds the app's CMS-driven configuration as typed Property objects. Each property is registered
 * while the object is built, into a case-insensitive map keyed by its JSON key, and bound to one
 * map-backed storage. A static instance is served by getInstance and can be replaced whole by
 * updateInstance. updateStorage rebinds every registered property to another storage and reports
 * an upgrade when the stored version is not the default. Accessors read current property values:
 * several split semicolon-separated strings into lists or case-insensitive sets, and the currency
 * display mode is derived by comparing today against three configured dates.
 */
package com.pelrero.data.cms;

import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.pelrero.application.settings.PropertiesDeserializer;
import com.pelrero.application.settings.Property;
import com.pelrero.application.settings.storages.IGenericStorage;
import com.pelrero.application.settings.storages.MapStorage;
import com.pelrero.data.tools.ErrorsHelper;
import com.pelrero.data.tools.GsonUtil;
import com.pelrero.data.tools.Loggers;
import com.pelrero.data.tools.Logs;
import com.pelrero.data.tools.Texts;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Doubles as the provider of its own property map, so a deserializer can fill a fresh instance by
 * key.
 */
public class ApplicationConfig implements ApplicationConfigTags, PropertiesDeserializer.IPropertiesProvider {
    /**
     * Phases returned by getCurrencyDisplayMode, listed in the order the date checks reach them:
     * before the first configured date, between the first and second, between the second and
     * third, and after the third.
     */
    public enum CurrencyDisplayMode {
        LEGACY_ONLY,
        DUAL_LOCAL_FIRST,
        DUAL_EURO_FIRST,
        EURO_ONLY
    }

    private static final Logs _log = new Logs(ApplicationConfig.class);
    /**
     * Also the default value of the Version property and the "to" argument passed to
     * onUpgradeBrand.
     */
    public static final int APPLICATION_CONFIG_VERSION_INT = 2; // app expect this CMS config version

    /**
     * Expose with both flags false marks the static instance to be skipped in both directions when
     * Gson is set to honour Expose annotations.
     */
    @Expose(serialize = false, deserialize = false)
    static ApplicationConfig INSTANCE = new ApplicationConfig();

    /**
     * A plain field, not a Property, so it is not in AllProperties, not written to storage and not
     * rebound by updateStorage; a newly created instance starts with false.
     */
    @Expose(serialize = false, deserialize = false)
    private transient boolean apiInEurosChangeDetected;

    /**
     * Because of CASE_INSENSITIVE_ORDER, lookups by key ignore case, and two keys differing only
     * in case would occupy one entry, the later registration replacing the earlier one.
     */
    public final Map<String, Property<?>> AllProperties = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    //region Properties

    private final IGenericStorage STORAGE = new MapStorage(GsonUtil.newInstance());
    /**
     * Field initializers run in declaration order, so AllProperties and STORAGE, both declared
     * above, already exist when the first register call runs; declaring either below the
     * properties would leave it null here.
     */
    public final Property<Integer> Version = register(Property.int32("version", APPLICATION_CONFIG_VERSION_INT));
    public final Property<Boolean> showStartViewQuotas = register(Property.bool("showStartViewQuotas"));
    public final Property<Boolean> showStartViewUsage = register(Property.bool("showStartViewUsage"));
    public final Property<Boolean> showQuotaDetails = register(Property.bool("showQuotaDetails"));
    public final Property<Integer> showQuotaTopupBuyButtonThreshold = register(Property.int32("showQuotaTopupBuyButtonThreshold"));
    public final Property<Boolean> showZeroBalanceItems = register(Property.bool("showZeroBalanceItems"));
    public final Property<Integer> minimumAppVersion = register(Property.int32("minimumAppVersion"));
    /**
     * JSON keys do not always match field names (here "upgradeUrlAndroid"), so lookups by key must
     * use the string passed to the factory, not the field name.
     */
    public final Property<String> upgradeUrl = register(Property.string("upgradeUrlAndroid"));
    public final Property<Boolean> supportForIplookup = register(Property.bool("supportForIplookup"));
    public final Property<Boolean> allowLogon_Android = register(Property.bool("allowLogon_Android"));
    public final Property<Boolean> hideServiceDetailsTitle = register(Property.bool("hideServiceDetailsTitle"));
    public final Property<Boolean> buyMoreSurf = register(Property.bool("supportBuyMoreSurf"));
    public final Property<Boolean> useQuotaDescription = register(Property.bool("useQuotaDescription"));
    public final Property<Boolean> showUsedInQuotaBar = register(Property.bool("showUsedInQuotaBar"));
    public final Property<Boolean> showDataPackageButton = register(Property.bool("showDataPackageButton"));
    /**
     * Only a few properties pass an explicit default (true here and for showQuotaDaysLeft, "/" for
     * separatorSign); the rest take whatever default the Property factory supplies.
     */
    public final Property<Boolean> showSupportContactsButton = register(Property.bool("showSupportContacts", true));
    public final Property<String> prepaidDefaultNamePrivate = register(Property.string("prepaidDefaultNamePrivate"));
    public final Property<String> prepaidDefaultNameBusiness = register(Property.string("prepaidDefaultNameBusiness"));
    public final Property<Boolean> confirmServiceChange = register(Property.bool("confirmServiceChange"));
    public final Property<Boolean> supportQuotaDetails = register(Property.bool("supportQuotaDetailsPage"));
    public final Property<Boolean> showPackageNameInQuotaBar = register(Property.bool("showPackageNameInQuotaBar"));
    public final Property<Boolean> showQuotaDaysLeft = register(Property.bool("showQuotaDaysLeft", true));
    public final Property<String> passwordResetURL = register(Property.string("passwordResetUrl"));
    public final Property<String> separatorSign = register(Property.string("separatorSign", "/"));
    public final Property<Boolean> showTimestamp = register(Property.bool("showTimestamp"));
    public final Property<Boolean> showUsageGraph = register(Property.bool("showUsageGraph"));
    public final Property<Boolean> showIntroGuide = register(Property.bool("showIntroGuide"));
    public final Property<Boolean> showBillingPeriodDetails = register(Property.bool("showBillingPeriodDetails"));
    /**
     * Stored as text; this class never parses it, leaving conversion to callers.
     */
    public final Property<String> euroExchangeRate = register(Property.string("EuroExchangeRate"));
    /**
     * These three dates are stored as strings and are only parsed, as yyyy-MM-dd, inside
     * getCurrencyDisplayMode.
     */
    public final Property<String> dateDualLocalFirst = register(Property.string("DateDualLocalFirst"));
    public final Property<String> dateDualEuroFirst = register(Property.string("DateDualEuroFirst"));
    public final Property<String> dateEuroOnly = register(Property.string("DateEuroOnly"));
    public final Property<Boolean> apiInEuros = register(Property.bool("APIInEuros"));
    public final Property<String> customDisabledLoginMessageStartDate = register(Property.string("CustomDisabledLoginMessageStartDate"));
    public final Property<String> customDisabledLoginMessageEndDate = register(Property.string("CustomDisabledLoginMessageEndDate"));
    /**
     * The key ends in "Header" while the field and its getter say "Title".
     */
    public final Property<String> customDisabledLoginMessageTitle = register(Property.string("CustomDisabledLoginMessageHeader"));
    public final Property<String> customDisabledLoginMessageText = register(Property.string("CustomDisabledLoginMessageText"));
    public final Property<Boolean> showRemainingForDonuts = register(Property.bool("showRemainingForDonut"));
    public final Property<Boolean> allowOnlyAdministratorToChangeSubscriptionName = register(Property.bool("allowOnlyAdministratorToChangeSubscriptionName"));
    public final Property<Boolean> allowAuthenticationBankId = register(Property.bool("allowAuthenticationBankId"));
    public final Property<Boolean> allowAuthenticationBasic = register(Property.bool("allowAuthenticationBasic"));
    /**
     * From here on, most string properties hold semicolon-separated lists, split on each read by
     * their getters.
     */
    public final Property<String> excludeServicesFromSubscriptions = register(Property.string("excludeServicesFromSubscriptions"));
    public final Property<String> excludeInvoicesFromSubscriptions = register(Property.string("excludeInvoicesFromSubscriptions"));
    public final Property<String> excludedSubscriptions = register(Property.string("excludedSubscriptions"));
    public final Property<String> alternativeSubscriptions = register(Property.string("useAlternateInvoiceLocalization"));
    public final Property<String> unlimitedDataProducts = register(Property.string("UnlimitedData"));
    public final Property<String> unlimitedSMSProducts = register(Property.string("UnlimitedSMS"));
    public final Property<String> unlimitedMMSProducts = register(Property.string("UnlimitedMMS"));
    public final Property<String> unlimitedSMSMMSProducts = register(Property.string("UnlimitedSMSMMS"));
    public final Property<String> unlimitedVoiceProducts = register(Property.string("UnlimitedVoice"));
    public final Property<Boolean> usesOpenItemAccounting = register(Property.bool("usesOpenItemAccounting"));
    public final Property<Boolean> useValidUntilForPrepaid = register(Property.bool("useValidUntilForPrepaid"));
    public final Property<String> paymentReceiver = register(Property.string("paymentReceiver"));
    public final Property<String> mutuallyExclusiveRoamingWeekServices = register(Property.string("mutuallyExclusiveRoamingWeekServices"));
    public final Property<String> roamingVoiceBlockingServices = register(Property.string("roamingVoiceBlockingServices"));
    public final Property<String> roamingBlockingServices = register(Property.string("roamingBlockingServices"));
    public final Property<String> roamingTopupBlockingServices = register(Property.string("roamingTopupBlockingServices"));
    public final Property<String> topupBlockingServices = register(Property.string("topupBlockingServices"));
    public final Property<String> allowedCostControlLevels = register(Property.string("allowedCostControlLevels"));

    //endregion

    ApplicationConfig(){}

    /**
     * setStorage's return value is what goes into the map, so it must return the same property for
     * the map and the returned field to agree. Returning the argument lets every field initializer
     * register and assign in one expression.
     */
    protected final <T> Property<T> register(Property<T> next) {
        AllProperties.put(next.key(), next.setStorage(STORAGE));
        _log.verbose("%s", next.toShortString());
        return next;
    }

    /**
     * Updates all properties to use new storage.
     * @param storage new storage
     */
    protected final void updateStorage(@NonNull IGenericStorage storage) {
        // Rebinds each property, so values read afterwards come from the new storage instead of
        // the one set by register.
        for (Property<?> next : AllProperties.values()) {
            next.setStorage(storage);
        }

        // Read after the rebinding, so it reflects the version held by the new storage rather than
        // the old one.
        if (Version.isDefault() == false) {
            onUpgradeBrand(Version.get(), APPLICATION_CONFIG_VERSION_INT);
        }
    }

    /**
     * Hook for subclasses; the base implementation only logs the two version numbers.
     */
    protected void onUpgradeBrand(int from, int to) {
        Loggers._startup.info("Application configuration update from %d to %d.", from, to);
    }

    /**
     * Callers that keep the returned reference keep seeing the old object after updateInstance
     * swaps the static field.
     */
    public static ApplicationConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The new object has its own storage and properties, independent of INSTANCE until passed to
     * updateInstance.
     */
    public static ApplicationConfig newInstance() {
        return new ApplicationConfig();
    }

    /**
     * Replaces the static reference only; nothing is copied from the old instance, including the
     * transient euro-change flag.
     */
    public static void updateInstance(ApplicationConfig other) {
        Loggers._startup.info("Updated application configuration");
        INSTANCE = other;
    }

    @Override
    public Map<String, Property<?>> getAllProperties() {
        // Hands out the live map itself, so changes made through it act on this configuration.
        return AllProperties;
    }

    //region Boolean properties

    public boolean isAllowLogon_Android() {
        return allowLogon_Android.get();
    }

    public boolean isBuyMoreSurf() {
        return buyMoreSurf.get();
    }

    public boolean isConfirmServiceChange() {
        return confirmServiceChange.get();
    }

    public boolean isHideServiceDetailsTitle() {
        return hideServiceDetailsTitle.get();
    }

    public boolean isShowBillingPeriodDetails() {
        return showBillingPeriodDetails.get();
    }

    public boolean isShowDataPackageButton() {
        return showDataPackageButton.get();
    }

    public boolean isShowIntroGuide() {
        return showIntroGuide.get();
    }

    public boolean isShowPackageNameInQuotaBar() {
        return showPackageNameInQuotaBar.get();
    }

    public boolean isShowQuotaDaysLeft() {
        return showQuotaDaysLeft.get();
    }

    public boolean isShowQuotaDetails() {
        return showQuotaDetails.get();
    }

    public boolean isShowZeroBalanceItems() {
        return showZeroBalanceItems.get();
    }

    public boolean isUseQuotaDescription() {
        return useQuotaDescription.get();
    }

    /**
     * Fixed value, not backed by any CMS property.
     */
    public boolean isShowCustomerSupport() {
        return true;
    }

    public boolean isSupportForIplookup() {
        return supportForIplookup.get();
    }

    /**
     * Fixed value, not backed by any CMS property.
     */
    public boolean isShowMarkTheSpot() {
        return false;
    }

    public boolean isShowSupportContactsButton() {
        return showSupportContactsButton.get();
    }

    public boolean isShowTimestamp() {
        return showTimestamp.get();
    }

    public boolean isShowUsageGraph() {
        return showUsageGraph.get();
    }

    /**
     * Reads the transient field set through setApiInEurosChangeDetected, not a stored property.
     */
    public boolean isApiInEurosChangeDetected() {
        return apiInEurosChangeDetected;
    }

    public void setApiInEurosChangeDetected(final boolean apiInEurosChangeDetected) {
        this.apiInEurosChangeDetected = apiInEurosChangeDetected;
    }

    public boolean isShowUsedInQuotaBar() {
        return showUsedInQuotaBar.get();
    }

    /**
     * Backed by the key "showRemainingForDonut", singular, unlike the field name.
     */
    public boolean getShowRemainingForDonuts() {
        return showRemainingForDonuts.get();
    }

    public boolean isAllowOnlyAdministratorToChangeSubscriptionName() {
        return allowOnlyAdministratorToChangeSubscriptionName.get();
    }

    public boolean isAllowAuthenticationBankId() {
        return allowAuthenticationBankId.get();
    }

//endregion

    // region Getters

    public List<String> getAlternativeLocalizationSubscriptions() {
        // Each call re-parses the stored string and wraps the result in a new SemicolonList, so
        // results are not cached and edits to one returned list do not reach the property.
        return new GsonUtil.SemicolonList(Texts.parseSemicolonSeparated(alternativeSubscriptions.get()));
    }

    public String getCustomDisabledLoginMessageEndDate() {
        return customDisabledLoginMessageEndDate.get();
    }

    public String getCustomDisabledLoginMessageStartDate() {
        return customDisabledLoginMessageStartDate.get();
    }

    public String getCustomDisabledLoginMessageText() {
        return customDisabledLoginMessageText.get();
    }

    public String getCustomDisabledLoginMessageTitle() {
        return customDisabledLoginMessageTitle.get();
    }

    public String getDateDualEuroFirst() {
        return dateDualEuroFirst.get();
    }

    public void setDateDualEuroFirst(String value) {
        dateDualEuroFirst.set(value);
    }

    public String getDateDualLocalFirst() {
        return dateDualLocalFirst.get();
    }

    public void setDateDualLocalFirst(String value) {
        dateDualLocalFirst.set(value);
    }

    public String getDateEuroOnly() {
        return dateEuroOnly.get();
    }

    public void setDateEuroOnly(String value) {
        dateEuroOnly.set(value);
    }

    public String getEuroExchangeRate() {
        return euroExchangeRate.get();
    }

    public void setEuroExchangeRate(String value) {
        euroExchangeRate.set(value);
    }

    public List<String> getExcludeInvoicesFromSubscriptions() {
        return new GsonUtil.SemicolonList(Texts.parseSemicolonSeparated(excludeInvoicesFromSubscriptions.get()));
    }

    @NonNull
    public Set<String> lookupExcludeInvoicesFromSubscriptions() {
        // A case-insensitive TreeSet makes contains ignore case and merges entries that differ
        // only in case: if parsing yields "Abc" and "abc", only "Abc" is kept because TreeSet
        // keeps the first element added.
        Set<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        if (getExcludeInvoicesFromSubscriptions() != null) {
            names.addAll(getExcludeInvoicesFromSubscriptions());
        }
        return names;
    }

    public List<String> getExcludeServicesFromSubscriptions() {
        return new GsonUtil.SemicolonList(Texts.parseSemicolonSeparated(excludeServicesFromSubscriptions.get()));
    }

    @NonNull
    public Set<String> lookupExcludeServicesFromSubscriptions() {
        // Same case-insensitive collection as lookupExcludeInvoicesFromSubscriptions, built from
        // the services list.
        Set<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        if (getExcludeServicesFromSubscriptions() != null) {
            names.addAll(getExcludeServicesFromSubscriptions());
        }
        return names;
    }

    /**
     * Returns list of names of subscriptions to be excluded.
     */
    public List<String> getExcludedSubscriptions() {
        return new GsonUtil.SemicolonList(Texts.parseSemicolonSeparated(excludedSubscriptions.get()));
    }

    @NonNull
    public Set<String> lookupExcludedSubscriptions() {
        // Same case-insensitive collection as the other lookup methods, built from the excluded
        // subscriptions list.
        Set<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        if (getExcludedSubscriptions() != null) {
            names.addAll(getExcludedSubscriptions());
        }
        return names;
    }

    public int getMinimumAppVersion() {
        return minimumAppVersion.get();
    }

    public String getPasswordResetURL() {
        return passwordResetURL.get();
    }

    /**
     * Default prepaid name for business users.
     */
    public String getPrepaidDefaultNameBusiness() {
        return prepaidDefaultNameBusiness.get();
    }

    /**
     * Default prepaid name for private users.
     */
    public String getPrepaidDefaultNamePrivate() {
        return prepaidDefaultNamePrivate.get();
    }

    public int getShowQuotaTopupBuyButtonThreshold() {
        return showQuotaTopupBuyButtonThreshold.get();
    }

    @NonNull
    public List<String> getUnlimitedDataProducts() {
        // Each of these unlimited-product getters re-parses its own stored string on every call.
        return new GsonUtil.SemicolonList(Texts.parseSemicolonSeparated(unlimitedDataProducts.get()));
    }

    @NonNull
    public List<String> getUnlimitedMMSProducts() {
        return new GsonUtil.SemicolonList(Texts.parseSemicolonSeparated(unlimitedMMSProducts.get()));
    }

    @NonNull
    public List<String> getUnlimitedSMSMMSProducts() {
        return new GsonUtil.SemicolonList(Texts.parseSemicolonSeparated(unlimitedSMSMMSProducts.get()));
    }

    @NonNull
    public List<String> getUnlimitedSMSProducts() {
        return new GsonUtil.SemicolonList(Texts.parseSemicolonSeparated(unlimitedSMSProducts.get()));
    }

    @NonNull
    public List<String> getUnlimitedVoiceProducts() {
        return new GsonUtil.SemicolonList(Texts.parseSemicolonSeparated(unlimitedVoiceProducts.get()));
    }

    public String getUpgradeUrl() {
        return upgradeUrl.get();
    }

    public boolean isApiInEuros() {
        return apiInEuros.get();
    }
    //endregion

    public String getSeparatorSign(String format) {
        // Returns the configured separator, "/" when nothing overrides the default.
        return separatorSign.get();
    }

    public boolean isShowStartViewQuotas() {
        return showStartViewQuotas.get();
    }

    public boolean isShowStartViewUsage() {
        return showStartViewUsage.get();
    }

    /** True if this cluster uses open item accounting (OIA) for topups.
     */
    public boolean isUsesOpenItemAccounting() {
        return usesOpenItemAccounting.get();
    }

    /**
     * True if information about valid until for prepaids will be shown.
     * @return Boolean config for "useValidUntilForPrepaid"
     */
    public boolean showValidUntil() {
        return useValidUntilForPrepaid.get();
    }

    @NonNull
    public CurrencyDisplayMode getCurrencyDisplayMode(){
        // Delegates to the static helper with this instance so the date logic reads only this
        // object's values.
        return getCurrencyDisplayMode(this);
    }

    @NonNull
    private static CurrencyDisplayMode getCurrencyDisplayMode(@NonNull ApplicationConfig config) {
        String localFirstDate = config.getDateDualLocalFirst();
        String euroFirstDate = config.getDateDualEuroFirst();
        String euroOnlyDate = config.getDateEuroOnly();

        // Any missing date makes the whole schedule unusable, so the mode falls back to EURO_ONLY
        // without parsing.
        if (localFirstDate == null || euroFirstDate == null || euroOnlyDate == null) {
            return CurrencyDisplayMode.EURO_ONLY;
        }

        // The pattern parses in the default time zone, so each date means local midnight;
        // SimpleDateFormat is lenient by default, so an out-of-range value such as month 13 rolls
        // over instead of failing.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Includes the time of day, so today matches a boundary date exactly only at local
        // midnight to the millisecond.
        Date today = Calendar.getInstance().getTime();
        Date startDate;
        Date endDate;
        Date startDateEuroFirst;
        // A parse failure in any of the three dates is reported and ends in EURO_ONLY, the same
        // result as a missing date.
        try {
            startDate = dateFormat.parse(localFirstDate);
            startDateEuroFirst = dateFormat.parse(euroFirstDate);
            endDate = dateFormat.parse(euroOnlyDate);
        } catch (ParseException e) {
            ErrorsHelper.report(e);
            return CurrencyDisplayMode.EURO_ONLY;
        }

        // Example with dates 2020-01-01, 2020-06-01 and 2021-01-01: 2019-12-31 gives LEGACY_ONLY,
        // 2020-03-15 gives DUAL_LOCAL_FIRST, 2020-09-01 gives DUAL_EURO_FIRST and 2021-02-01 gives
        // EURO_ONLY. The checks do not require the dates to be in order; if the euro-first date is
        // not after the local-first date, no day yields DUAL_LOCAL_FIRST.
        if (today.before(startDate)) {
            return CurrencyDisplayMode.LEGACY_ONLY;
        } else if (today.after(startDate) && today.before(startDateEuroFirst)) {
            return CurrencyDisplayMode.DUAL_LOCAL_FIRST;
        } else if (today.after(startDateEuroFirst) && today.before(endDate)) {
            return CurrencyDisplayMode.DUAL_EURO_FIRST;
        } else if (today.after(endDate)) {
            return CurrencyDisplayMode.EURO_ONLY;
        } else {
            // Reached when today falls exactly on a boundary instant, or when out-of-order dates
            // leave today outside every range.
            return CurrencyDisplayMode.EURO_ONLY;
        }
    }

    @NonNull
    public List<String> getMutuallyExclusiveRoamingWeekServices() {
        // Unlike the exclusion and unlimited-product getters, these return the parsed list without
        // wrapping it in a SemicolonList.
        return Texts.parseSemicolonSeparated(mutuallyExclusiveRoamingWeekServices.get());
    }

    @NonNull
    public List<String> getRoamingVoiceBlockingServices() {
        return Texts.parseSemicolonSeparated(roamingVoiceBlockingServices.get());
    }

    @NonNull
    public List<String> getRoamingBlockingServices() {
        return Texts.parseSemicolonSeparated(roamingBlockingServices.get());
    }

    @NonNull
    public List<String> getRoamingTopupBlockingServices() {
        return Texts.parseSemicolonSeparated(roamingTopupBlockingServices.get());
    }

    @NonNull
    public List<String> getTopupBlockingServices() {
        return Texts.parseSemicolonSeparated(topupBlockingServices.get());
    }

    @NonNull
    public List<String> getAllowedCostControlLevels() {
        return Texts.parseSemicolonSeparated(allowedCostControlLevels.get());
    }
}
