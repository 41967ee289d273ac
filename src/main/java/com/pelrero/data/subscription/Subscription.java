/*
 * Persistent and JSON model of a phone subscription. ORMLite maps the fields to the subscription
 * table, with phone as the primary key, and Gson fills them from server responses using the
 * serialized names. Related records such as account, balance, invoices, loadings and customer data
 * live in their own tables and are auto-refreshed when a subscription row is read, while products
 * and marketing permissions are lazy foreign collections. The display helpers build a name by
 * falling back from nickname to the user name, then the legal responsible name, and finally an
 * empty string. Equality and hashing both rest on the phone number alone.
 */
package com.pelrero.data.subscription;

import android.provider.BaseColumns;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.pelrero.data.account.Account;
import com.pelrero.data.balance.Balance;
import com.pelrero.data.cms.ApplicationConfig;
import com.pelrero.data.common.Updateable;
import com.pelrero.data.invoice.Invoices;
import com.pelrero.data.loadings.Loadings;
import com.pelrero.data.product.Product;
import com.pelrero.data.user.User;

import java.util.ArrayList;
import java.util.Collection;

@DatabaseTable(tableName = Subscription.TABLE_NAME)
@Keep
public class Subscription extends Updateable {
    /**
     * Only this exact traffic status code makes isOpenSubscriptionTraffic return true.
     */
    public static final String OPEN_SUBSCRIPTION_TRAFFIC_STATUS_CODE = "9";
    public static final String TABLE_NAME = "subscription";
    @DatabaseField(columnName = Columns.NAME)
    @SerializedName("Name")
    protected String         name;
    /**
     * This field has no SerializedName, so Gson matches it by its own field name; getNickname and
     * getFullTopName fall back to a derived name when it is null.
     */
    @DatabaseField(columnName = Columns.NICKNAME)
    protected String         nickname;
    @DatabaseField(columnName = Columns.ALIAS)
    @SerializedName("AliasChosenByUser")
    protected String         alias;
    @DatabaseField(columnName = Columns.PAYMENT)
    @SerializedName("Payment")
    protected PaymentEnum    Payment;
    /**
     * Primary key, and also the value getId returns; equals and hashCode both depend on it, so it
     * must be set before a Subscription is compared or put in a hash collection.
     */
    @DatabaseField(id = true, columnName = Columns.ID, canBeNull = false)
    @SerializedName("Phone")
    protected String         phone;
    @DatabaseField(columnName = Columns.SUBSCRIPTIONTYPE)
    @SerializedName("SubscriptionType")
    protected String         subscriptionType;
    @DatabaseField(columnName = Columns.TRAFFICSTATUSCODE)
    @SerializedName("TrafficStatusCode")
    protected String         trafficStatusCode;
    @DatabaseField(columnName = Columns.VALID_UNTIL)
    @SerializedName("SubscriptionValidUntil")
    protected String         subscriptionValidUntil;
    /**
     * Lazy ORMLite foreign collection: rows are read from the products table only when the
     * collection is iterated, not when the subscription is loaded.
     */
    @ForeignCollectionField(eager = false)
    protected Collection<Product> products;
    @DatabaseField(foreign = true, columnName = Columns.USER, foreignAutoRefresh = true)
    @SerializedName("User")
    protected UserInfo       userInfo;
    /**
     * Required link to the owning account, joined on the account's _id column; the high
     * auto-refresh level lets foreign objects nested inside the account load along with it.
     */
    @DatabaseField(columnName = Columns.ACCOUNT_FK, foreign = true, foreignColumnName = Columns.ID, foreignAutoRefresh = true, canBeNull = false,
            maxForeignAutoRefreshLevel = 31)
    protected Account        account;
    @DatabaseField(columnName = Columns.COMPLETE_MSISDN, foreign = true, foreignAutoRefresh = true)
    @SerializedName("Msisdn")
    protected Msisdn         completeMsisdn;
    @DatabaseField(columnName = Columns.COMMITMENT, foreign = true, foreignAutoRefresh = true)
    @SerializedName("Commitment")
    protected Commitment     commitment;
    @DatabaseField(columnName = Columns.LEGALRESPONSIBLE, foreign = true, foreignAutoRefresh = true)
    @SerializedName("LegalResponsible")
    protected LegalResponsible legalResponsible;
    @DatabaseField(columnName = Columns.CUSTOMERINFO, foreign = true, foreignAutoRefresh = true)
    @SerializedName("CustomerInfo")
    protected CustomerInfo   customerInfo;
    @DatabaseField(columnName = Columns.INVOICERECEIVER, foreign = true, foreignAutoRefresh = true)
    @SerializedName("InvoiceReceiver")
    protected InvoiceReceiver invoiceReceiver;
    @DatabaseField(columnName = Columns.SIM_CARD, foreign = true, foreignAutoRefresh = true)
    @SerializedName("SimCard")
    protected SimCard        simCard;
    /**
     * Filled from JSON under MarketingPermissions and read from the database lazily, like
     * products; getMarketingPermissions may return null.
     */
    @SerializedName("MarketingPermissions")
    @ForeignCollectionField(eager = false, maxEagerLevel = 31)
    protected Collection<MarketingPermission> marketingPermissions;
    @DatabaseField(columnName = Columns.REFERENCE)
    @SerializedName("Reference")
    protected String         reference;
    /**
     * Balance and loadings are both joined on their _id column and refreshed deeply when the
     * subscription is read; neither has a SerializedName.
     */
    @DatabaseField(columnName = Columns.BALANCE, foreign = true, foreignAutoRefresh = true, foreignColumnName = Columns.ID, maxForeignAutoRefreshLevel = 31)
    protected Balance        balance;
    @DatabaseField(columnName = Columns.INVOICES, foreign = true, foreignAutoRefresh = true)
    protected Invoices       invoices;
    @DatabaseField(columnName = Columns.LOADINGS, foreign = true, foreignAutoRefresh = true, foreignColumnName = Columns.ID, maxForeignAutoRefreshLevel = 31)
    protected Loadings       loadings;
    @DatabaseField(columnName = Columns.COLOR)
    protected String color;
    @DatabaseField(columnName = Columns.FAVORITE)
    protected boolean favorite;
    @DatabaseField(columnName = Columns.SELECTED_ROAMING_COUNTRY)
    protected String selectedRoamingCountry;
    @DatabaseField(columnName = Columns.SELECTED_ROAMING_COUNTRY_CODE)
    protected String selectedRoamingCountryCode;
    @DatabaseField(columnName = Columns.LAST_ROAMING_MODE_DISABLE_DATETIME)
    protected long lastRoamingModeDisableDatetime;
    @DatabaseField(columnName = Columns.LAST_ROAMING_MODE_COUNTRY_CODE)
    protected String lastRoamingModeCountryCode;



    /**
     * ORMLite needs this no-arg constructor to create instances when it reads rows.
     */
    public Subscription() {
    }

    public Subscription(String name) {
        this.name = name;
    }

    @Nullable
    public Account getAccount() {
        return account;
    }

    public void setAccount(final Account account) {
        this.account = account;
    }

    @Nullable
    public Balance getBalance() {
        return balance;
    }

    public void setBalance(final Balance balance) {
        this.balance = balance;
    }

    /**
     * True only when a balance is attached and that balance has a last-updated date.
     */
    public boolean hasLastUpdated() {
        return balance != null && balance.getLastUpdatedDate() != null;
    }

    public Commitment getCommitment() {
        return commitment;
    }

    public void setCommitment(final Commitment commitment) {
        this.commitment = commitment;
    }


    public String getName() {
        return name;
    }


    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(final CustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
    }

    /**
     * Prefers the raw nickname and otherwise falls back to getTopName; for example, with a null
     * nickname, no user info and a legal responsible named X, it returns X.
     */
    public String getFullTopName() {
        if (getNickRaw() != null) {
            return getNickRaw();
        } else {
            return getTopName();
        }

    }

    public String getId() {
        return getPhone();
    }

    public InvoiceReceiver getInvoiceReceiver() {
        return invoiceReceiver;
    }

    public void setInvoiceReceiver(final InvoiceReceiver invoiceReceiver) {
        this.invoiceReceiver = invoiceReceiver;
    }

    @Nullable
    public Invoices getInvoices() {
        return invoices;
    }

    public void setInvoices(final Invoices invoices) {
        this.invoices = invoices;
    }

    public LegalResponsible getLegalResponsible() {
        return legalResponsible;
    }

    public void setLegalResponsible(final LegalResponsible legalResponsible) {
        this.legalResponsible = legalResponsible;
    }

    /**
     * Uses the same fallback as getFullTopName, so unlike getNickRaw it never returns null:
     * getTopName supplies "" when no name is known.
     */
    public String getNickname() {
        return nickname == null ? getTopName() : nickname;
    }

    public void setAlias(final String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    public void setNickname(final String nickname) {
        this.nickname = nickname;
    }

    public String getNickRaw() {
        return nickname;
    }

    /**
     * isPostPaid and isPrePaid compare by identity against the enum constants, so a null payment
     * makes both of them false.
     */
    public boolean isPostPaid() {
        return PaymentEnum.POST == getPayment();
    }

    public boolean isPrePaid() {
        return PaymentEnum.PRE == getPayment();
    }

    public PaymentEnum getPayment() {
        return Payment;
    }

    public Subscription setPayment(final PaymentEnum pe) {
        this.Payment = pe;
        return this;
    }

    @Nullable
    Msisdn getCompleteMsisdn() {
        return completeMsisdn;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    /**
     * Never returns null: when no collection was set or loaded, an empty ArrayList is created and
     * kept in the field, so later additions are not lost.
     */
    @NonNull
    public Collection<Product> getProducts() {
        if (products == null) {
            products = new ArrayList<>();
        }
        return products;
    }

    public void setProducts(final Collection<Product> products) {
        this.products = products;
    }

    public SimCard getSimCard() {
        return simCard;
    }

    public void setSimCard(final SimCard simCard) {
        this.simCard = simCard;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(final String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    /**
     * Tries the user info name first, then the legal responsible name, and returns an empty
     * string, never null, when neither is available.
     */
    public String getTopName() {
        if (getUserInfo() != null && getUserInfo().getName() != null) {
            return getUserInfo().getName();
        } else if (getLegalResponsible() != null && getLegalResponsible().getName() != null) {
            return getLegalResponsible().getName();
        } else {
            return "";
        }
    }

    public String getTrafficStatusCode() {
        return trafficStatusCode;
    }

    /**
     * True only for the open status code; a null code gives false.
     */
    public boolean isOpenSubscriptionTraffic() {
        return getTrafficStatusCode() != null && OPEN_SUBSCRIPTION_TRAFFIC_STATUS_CODE.equals(getTrafficStatusCode());
    }

    public void setTrafficStatusCode(final String trafficStatusCode) {
        this.trafficStatusCode = trafficStatusCode;
    }

    @Nullable
    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Returns "" both when user info is missing and when its name is null.
     */
    @NonNull
    public String getUserName() {
        String name = getUserInfo() == null ? "" : getUserInfo().getName();
        return name == null ? "" : name;
    }

    public void setUserInfo(final UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Counts as expired only when the account has a user that both needs an expiration check and
     * reports an expired session; a missing account or user counts as not expired.
     */
    public boolean isLoginExpired() {
        Account account = getAccount();
        if (account != null && getAccount().getUser() != null) {
            User user = getAccount().getUser();
            return user.isNeedExpirationCheck() && user.isSessionExpired();
        } else {
            return false;
        }
    }

    @Nullable
    public User getUser() {
        // Null when either the account or its user is missing.
        return getAccount() != null && getAccount().getUser() != null ? getAccount().getUser() : null;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubscriptionValidUntil(String subscriptionValidUntil) {
        this.subscriptionValidUntil = subscriptionValidUntil;
    }

    public String getSubscriptionValidUntil() {
        return subscriptionValidUntil;
    }

    @Nullable
    public Collection<MarketingPermission> getMarketingPermissions() {
        return marketingPermissions;
    }

    public Loadings getLoadings() {
        return loadings;
    }

    public void setLoadings(final Loadings loadings) {
        this.loadings = loadings;
    }

    public void setColor(final String color) {
        this.color = color;
    }

    public String getColor() {
        return this.color;
    }

    public void setFavorite(final boolean favorite) {
        this.favorite = favorite;
    }

    public boolean getFavorite() {
        return this.favorite;
    }

    /**
     * Acts only when payment is set, is not POST, and customer info exists. Private customers get
     * the private default name from ApplicationConfig; any other type, including null, gets the
     * business one. An empty configured name leaves the current name unchanged.
     */
    public void setPrepaidDefaultName() {
        if (getPayment() != null && !PaymentEnum.POST.equals(getPayment()) && getCustomerInfo() != null) {
            ApplicationConfig configuration = ApplicationConfig.getInstance();
            String name = "";
            if (getCustomerInfo().getCustomerType() == CustomerTypeEnum.PRIVATE) {
                name = configuration.getPrepaidDefaultNamePrivate();
            } else {
                name = configuration.getPrepaidDefaultNameBusiness();
            }
            if (!TextUtils.isEmpty(name)) {
                setName(name);
            }
        }
    }

    @Override
    public boolean equals(final Object other) {
        // Two subscriptions are equal when their ids, which are the phone numbers, match; any
        // other object is passed to the superclass equals.
        if (other instanceof Subscription) {
            return getId().equals(((Subscription) other).getId());
        } else {
            return super.equals(other);
        }
    }

    @Override
    public int hashCode() {
        // Hashes the phone number, the same value equals compares, so the two stay consistent.
        return getPhone().hashCode();
    }

    public String getFormattedPhoneNumber(){
        // Uses the Msisdn's formatted number when one is attached, otherwise the raw phone string.
        return getCompleteMsisdn() != null? getCompleteMsisdn().getFormattedNumber() : getPhone();
    }

    @Nullable
    public Product getCurrentSubscriptionProduct() {
        return null;
    }

    /**
     * Column names shared by the field annotations above; ID uses the _id name that BaseColumns
     * defines for Android row ids.
     */
    public interface Columns extends BaseColumns {
        String ID = "_id";
        String NAME = "name";
        String NICKNAME = "nickname";
        String ALIAS = "AliasChosenByUser";
        String PAYMENT = "Payment";
        String MSISDN = "msisdn";
        String INVOICERECEIVER = "InvoiceReceiver";
        String INVOICES = "invoices";
        String ACCOUNT_FK = "account_fk";
        String LEGALRESPONSIBLE = "LegalResponsible";
        String COMPLETE_MSISDN = "complete_msisdn";
        String CUSTOMERINFO = "CustomerInfo";
        String USER = "UserInfo";
        String COMMITMENT = "Commitment";
        String REFERENCE = "reference";
        String SUBSCRIPTIONTYPE = "SubscriptionType";
        String TRAFFICSTATUSCODE = "TrafficStatusCode";
        String SIM_CARD = "sim_card";
        String BALANCE = "balance";
        String LOADINGS = "loadings";
        String VALID_UNTIL = "subscriptionValidUntil";
        String COLOR = "color";
        String FAVORITE = "favorite";
        String SELECTED_ROAMING_COUNTRY = "selectedRoamingCountry";
        String SELECTED_ROAMING_COUNTRY_CODE = "selectedRoamingCountryCode";
        String LAST_ROAMING_MODE_DISABLE_DATETIME = "lastRoamingModeDisableDatetime";
        String LAST_ROAMING_MODE_COUNTRY_CODE = "lastRoamingModeCountryCode";
    }
}
