/*
 * Holds one product record that both Gson and ORMLite fill from the same fields. Gson reads the
 * service JSON keys given by @SerializedName, and ORMLite persists the fields in the columns
 * listed in Columns. Each product points to a parent Products row through products_fk and owns
 * ProductQuota rows, which are loaded eagerly into quotas. Besides plain accessors, the class
 * derives state from its flags, as in isAvailable and isAllowUnsubscribe. getCategories,
 * isMatchCategory and calculateDataLimit aggregate over the quotas and the semicolon-separated
 * category string.
 */
package com.pelrero.data.product;

import android.provider.BaseColumns;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.pelrero.data.balance.CategoryEnum;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.data.tools.ErrorsHelper;
import com.pelrero.data.tools.Texts;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@Keep
@DatabaseTable
public class Product {
    public static final String TABLE_NAME = "product";

    /**
     * The annotations below and the repository queries both use these names, so renaming one
     * changes the stored schema; ID repeats BaseColumns' "_id" value.
     */
    public interface Columns extends BaseColumns {
        String ID = "_id";
        String PRODUCTS_FK = "products_fk";
        String SUBSCRIPTION_FK = "subscription_fk";
        String PRODUCTID = "product_id";
        String ACTIVE = "active";
        String NAME = "name";
        String SHORTDESCRIPTION = "shortdescription";
        String LONGDESCRIPTION = "longdescription";
        String LONGDESCRIPTIONURL = "longdescriptionurl";
        String PRICE = "price";
        String ACTIVATIONFEE = "ActivationFee";
        String MONTHLYFEE = "MonthlyFee";
        String TYPE = "type";
        String CATEGORY = "category";
        String ICONURL = "IconURL";
        String PICTUREURL = "PictureURL";
        String LIFESTYLEIMAGEURL = "LifestyleImageUrl";
        String TILEIMAGE1COLUMNURL = "TileImage1ColumnUrl";
        String TILEIMAGE2COLUMNURL = "TileImage2ColumnUrl";
        String TILEIMAGE3COLUMNURL = "TileImage3ColumnUrl";
        String PREMIUM = "Premium";
        String MANDATORY = "mandatory";
        String ORDERABLE = "orderable";
        String PROACTIVE = "Proactive";
        String REACTIVE = "Reactive";
        String EXPIRE_DATE = "ExpireDate";
        String DISABLEABLE = "Disableable";
        String COMMITMENT_DATE = "CommitmentDate";
        String SUBSCRIBECONFIRM = "SubscribeConfirm";
        String SUBSCRIBESUCCESS = "SubscribeSuccess";
        String UNSUBSCRIBECONFIRM = "UnsubscribeConfirm";
        String UNSUBSCRIBESUCCESS = "UnsubscribeSuccess";
        String EXTERNALORDERURL = "ExternalOrderUrl";
    }

    @DatabaseField(canBeNull = false, id = true, columnName = Columns.ID)
    protected String id;

    /**
     * With foreignAutoRefresh on, the parent Products row is loaded along with the product.
     * orderProductInService relies on this to read the msisdn from getProducts().getId().
     */
    @DatabaseField(columnName = Columns.PRODUCTS_FK, foreign = true, foreignAutoRefresh = true)
    protected Products products;
    /**
     * No auto-refresh here, so a loaded product carries a Subscription holding only the foreign
     * id.
     */
    @DatabaseField(columnName = Columns.SUBSCRIPTION_FK, foreign = true, foreignAutoRefresh = false)
    protected Subscription subscription;

    @SerializedName("@id")
    @DatabaseField(columnName = Columns.PRODUCTID)
    protected String productId;

    /**
     * Capitalised field name; isActive and setActive are its only accessors here.
     */
    @SerializedName("Active")
    @DatabaseField(columnName = Columns.ACTIVE)
    protected boolean Active;
    @SerializedName("Name")
    @DatabaseField(columnName = Columns.NAME)
    protected String name;
    @SerializedName("ShortDescription")
    @DatabaseField(columnName = Columns.SHORTDESCRIPTION)
    protected String shortDescription;
    @SerializedName("LongDescription")
    @DatabaseField(columnName = Columns.LONGDESCRIPTION)
    protected String longDescription;
    @SerializedName("LongDescriptionUrl")
    @DatabaseField(columnName = Columns.LONGDESCRIPTIONURL)
    protected String LongDescriptionUrl;
    /**
     * The price is kept as the raw service string rather than a number; hasPrice decides whether
     * it is worth showing.
     */
    @SerializedName("Price")
    @DatabaseField(columnName = Columns.PRICE)
    protected String price;
    @SerializedName("ActivationFee")
    @DatabaseField(columnName = Columns.ACTIVATIONFEE)
    protected double activationFee;
    @SerializedName("MonthlyFee")
    @DatabaseField(columnName = Columns.MONTHLYFEE)
    protected double monthlyFee;
    @SerializedName("Type")
    @DatabaseField(columnName = Columns.TYPE)
    protected ProductTypeEnum type;

    /**
     * This is an eager ORMLite foreign collection, so quotas arrive with the product when read
     * from the database. It may be null when JSON omits "Quotas" or the object was built by hand,
     * which is why readers go through hasQuotas or getQuotas.
     */
    @SerializedName("Quotas")
    @ForeignCollectionField(eager = true)
    protected Collection<ProductQuota> quotas;

    /**
     * The service may send several categories in this one string, separated by semicolons;
     * getCategories splits and maps them.
     */
    @SerializedName("Category")
    @DatabaseField(columnName = Columns.CATEGORY)
    protected String category;
    @SerializedName("IconURL")
    @DatabaseField(columnName = Columns.ICONURL)
    protected String iconURL;

    @SerializedName("PictureURL")
    @DatabaseField(columnName = Columns.PICTUREURL)
    protected String pictureURL;
    @SerializedName("LifestyleImageUrl")
    @DatabaseField(columnName = Columns.LIFESTYLEIMAGEURL)
    protected String lifestyleImageUrl;
    @SerializedName("TileImage1ColumnUrl")
    @DatabaseField(columnName = Columns.TILEIMAGE1COLUMNURL)
    protected String tileImage1ColumnUrl;
    @SerializedName("TileImage2ColumnUrl")
    @DatabaseField(columnName = Columns.TILEIMAGE2COLUMNURL)
    protected String tileImage2ColumnUrl;
    @SerializedName("TileImage3ColumnUrl")
    @DatabaseField(columnName = Columns.TILEIMAGE3COLUMNURL)
    protected String tileImage3ColumnUrl;


    // Subscription scope attributes
    @SerializedName("Premium")
    @DatabaseField(columnName = Columns.PREMIUM)
    protected boolean premium;
    @SerializedName("Mandatory")
    @DatabaseField(columnName = Columns.MANDATORY)
    protected boolean mandatory;
    @SerializedName("Orderable")
    @DatabaseField(columnName = Columns.ORDERABLE)
    protected boolean orderable;
    @SerializedName("Proactive")
    @DatabaseField(columnName = Columns.PROACTIVE)
    protected boolean proactive;
    @SerializedName("Reactive")
    @DatabaseField(columnName = Columns.REACTIVE)
    protected boolean reactive;
    @SerializedName("ExpireDate")
    @DatabaseField(columnName = Columns.EXPIRE_DATE)
    protected String expireDate;
    @SerializedName("Disableable")
    @DatabaseField(columnName = Columns.DISABLEABLE)
    protected boolean disableable;
    @SerializedName("CommitmentDate")
    @DatabaseField(columnName = Columns.COMMITMENT_DATE)
    protected String commitmentDate;

    // Descriptions
    @SerializedName("SubscribeConfirm")
    @DatabaseField(columnName = Columns.SUBSCRIBECONFIRM)
    protected String subscribeConfirm;
    @SerializedName("SubscribeSuccess")
    @DatabaseField(columnName = Columns.SUBSCRIBESUCCESS)
    protected String subscribeSuccess;
    @SerializedName("UnsubscribeConfirm")
    @DatabaseField(columnName = Columns.UNSUBSCRIBECONFIRM)
    protected String unsubscribeConfirm;
    @SerializedName("UnsubscribeSuccess")
    @DatabaseField(columnName = Columns.UNSUBSCRIBESUCCESS)
    protected String unsubscribeSuccess;

    @SerializedName("ExternalOrderUrl")
    @DatabaseField(columnName = Columns.EXTERNALORDERURL)
    protected String externalOrderUrl;

    @Override
    public String toString() {
        // Only identity, type and main flags are printed; URLs, fees and description texts are
        // left out to keep log lines short.
        return "Product{" +
                "id=" + id +
                ", productId='" + productId + '\'' +
                ", name='" + name + '\'' +
                ", orderable=" + orderable +
                ", category='" + category + '\'' +
                ", type=" + type +
                ", Active=" + Active +
                ", shortDescription='" + shortDescription + '\'' +
                '}';
    }

    public double getActivationFee() {
        return activationFee;
    }

    @NonNull
    public List<CategoryEnum> getCategories() {
        final List<CategoryEnum> categories = new ArrayList<>();
        // quotas may be null when the JSON had no "Quotas" array.
        if (quotas != null && quotas.size() > 0) {
            for (ProductQuota quota : quotas) {
                categories.add(quota.getCategory());
            }
        }

        if (!TextUtils.isEmpty(category)) {
            for (String cat : Texts.parseSemicolonSeparated(category)) {
                // A token that CategoryEnum.fromValue rejects is reported and skipped, so the
                // remaining tokens are still added.
                try {
                    categories.add(CategoryEnum.fromValue(cat));
                } catch (Exception e) {
                    ErrorsHelper.report(e);
                }
            }
        }
        return categories;
    }

    public String getIconUrl() {
        return iconURL;
    }

    public String getPictureURL() {
        return pictureURL;
    }

    /**
     * Both null and "" count as no icon.
     */
    public boolean hasIconUrl() {
        return !TextUtils.isEmpty(getIconUrl());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getLongDescriptionUrl() {
        return LongDescriptionUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public boolean hasPrice() {
        // The first check stops a null price from reaching the concatenation, where "" + null
        // would become "null" and pass. The second check rejects whitespace-only values such as "
        // ", which trim to "".
        return !TextUtils.isEmpty(getPrice()) && !TextUtils.isEmpty(("" + getPrice()).trim());
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public boolean hasQuotas() {
        return quotas != null && quotas.size() > 0;
    }

    @Nullable
    public ProductQuota findDataQuota() {
        return null;
    }

    /**
     * When quotas is null a fresh empty list is returned, so callers can iterate without a null
     * check. Anything added to that list is not kept on the product.
     */
    public Collection<ProductQuota> getQuotas() {
        if (quotas == null) {
            return new ArrayList<>();
        }

        return quotas;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public boolean hasShortDescription() {
        return !TextUtils.isEmpty(getShortDescription());
    }

    public String getSubscribeConfirm() {
        return subscribeConfirm;
    }

    public String getSubscribeSuccess() {
        return subscribeSuccess;
    }

    public ProductTypeEnum getType() {
        return type;
    }

    public void setType(ProductTypeEnum type) {
        this.type = type;
    }

    public boolean isTopup() {
        // equals is called on the constant, so a null type simply yields false.
        return ProductTypeEnum.TOPUP.equals(getType());
    }

    public String getUnsubscribeConfirm() {
        return unsubscribeConfirm;
    }

    public String getUnsubscribeSuccess() {
        return unsubscribeSuccess;
    }

    public boolean isActive() {
        return Active;
    }

    public void setActive(boolean active) {
        Active = active;
    }

    public boolean isAllowSubscribe() {
        return orderable;
    }

    public boolean isAllowUnsubscribe() {
        // A non-mandatory product can always be unsubscribed; a mandatory one only if it is also
        // disableable. For example, mandatory=true and disableable=false gives false.
        return !mandatory || disableable;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public boolean isOrderable() {
        return orderable;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setOrderable(boolean orderable) {
        this.orderable = orderable;
    }

    public boolean isAvailable() {
        // Needs both flags. ProductDataRepository.updateProductActiveState sets orderable to
        // !activate, so a locally activated product becomes active but not orderable, and is
        // therefore not available.
        return isActive() && isOrderable();
    }

    public boolean isProactive() {
        return proactive;
    }

    public void setProactive(boolean proactive) {
        this.proactive = proactive;
    }

    public boolean isReactive() {
        return reactive;
    }

    public void setProducts(Products products) {
        this.products = products;
    }

    public Products getProducts() {
        return products;
    }

    public boolean isDisableable() {
        return disableable;
    }

    public void setDisableable(boolean disableable) {
        this.disableable = disableable;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public boolean isMatchCategory(@NonNull final CategoryEnum category) {
        // Recomputes getCategories on each call, so the category string is parsed again and
        // unknown tokens are reported again. equals is called on the non-null argument.
        for (CategoryEnum cat : getCategories()) {
            if (category.equals(cat)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sums the limits of only those quotas whose category CategoryEnum.isData accepts, starting
     * from zero. For example, data quotas of 1 and 2.5 plus a non-data quota of 5 give 3.5.
     * Without quotas the result is 0.
     */
    public BigDecimal calculateDataLimit() {
        BigDecimal dataLimit = new BigDecimal(0);
        if (!hasQuotas()) {
            return dataLimit;
        }

        for (ProductQuota quota : getQuotas()) {
            boolean isDataLimit = CategoryEnum.isData(quota.getCategory());
            if (isDataLimit) {
                dataLimit = dataLimit.add(quota.getLimit());
            }
        }

        return dataLimit;
    }
}
