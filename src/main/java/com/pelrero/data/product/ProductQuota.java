/*
 * Holds one limit of a product, stored as an ORMLite row linked to its Product and filled from
 * JSON by Gson, and serves it through the QuotaBase accessors. The limit arrives as a string in
 * the "Value" field and is parsed into a BigDecimal on every read. The category arrives as the
 * "Type" string and is converted to CategoryEnum on each call.
 */
package com.pelrero.data.product;

import android.provider.BaseColumns;
import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.pelrero.data.balance.AllowanceTypeEnum;
import com.pelrero.data.balance.CategoryEnum;
import com.pelrero.data.balance.QuotaBase;
import com.pelrero.data.balance.UnitEnum;

import java.math.BigDecimal;

/**
 * ProductQuota represents a quota for a Product
 * A product can have a limit of any type, e.g. call minutes.
 */
@DatabaseTable
@Keep
public class ProductQuota extends QuotaBase {

    public interface Columns extends BaseColumns {
        String ID = BaseColumns._ID;
        String PRODUCT_FK = "product_fk";
        String CATEGORY = "category";
        String LIMIT = "limit";
        String ALLOWANCETYPE = "allowance_type";
        String UNIT = "unit";
    }

    @DatabaseField(columnName = Columns.ID, canBeNull = false, generatedId = true)
    protected int id;

    /**
     * ORMLite loads the linked Product whenever a quota is queried, following nested foreign
     * references up to 31 levels deep.
     */
    @DatabaseField(columnName = Columns.PRODUCT_FK, foreign = true, foreignAutoRefresh = true, maxForeignAutoRefreshLevel = 31)
    protected Product product;

    @DatabaseField(columnName = Columns.ALLOWANCETYPE)
    @SerializedName("AllowanceType")
    protected AllowanceTypeEnum allowanceType;

    @DatabaseField(columnName = Columns.CATEGORY)
    @SerializedName("Type")
    protected String type;

    @DatabaseField(columnName = Columns.LIMIT)
    @SerializedName("Value")
    protected String value;

    @DatabaseField(columnName = Columns.UNIT)
    @SerializedName("Unit")
    protected UnitEnum unit;

    @Override
    public CategoryEnum getCategory() {
        // valueOf needs the stored string to match a constant name exactly, case included; any
        // other value throws IllegalArgumentException, and a null type throws
        // NullPointerException.
        return CategoryEnum.valueOf(type);
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(final Product product) {
        this.product = product;
    }

    public Integer getId() {
        return id;
    }

    @Override
    public BigDecimal getLimit() {
        // A missing value reads as zero. A non-numeric string throws NumberFormatException,
        // because BigDecimal parses the raw text.
        return value == null ? BigDecimal.ZERO : new BigDecimal(value);
    }

    @Override
    public BigDecimal getRemaining() {
        return new BigDecimal(1);
    }

    @Override
    public BigDecimal getUsed() {
        return new BigDecimal(1);
    }

    @Override
    public boolean hasLimit() {
        // A limit counts only when it is present and strictly positive: "120" gives true, while
        // "0", "-5" and null give false.
        return value != null && getLimit().compareTo(BigDecimal.ZERO) > 0;
    }

    @Override
    public UnitEnum getUnit() {
        return unit;
    }

}
