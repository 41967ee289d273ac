/*
 * Holds one balance allowance, read from JSON by Gson through the SerializedName keys and stored
 * as an ORMLite row under the Columns names. Amount fields stay null when absent, and their
 * getters return zero in that case. The is* methods report only whether a value is present, while
 * the has* methods on amounts also require a nonzero value, or a positive one for the limit. The
 * copy constructor and getGraphDatas build the working copy that QuotaUsage sums when it groups
 * quotas, and each row points back to its owning QuotaUsage through a foreign key.
 */
package com.pelrero.data.balance.quota;

import android.provider.BaseColumns;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.pelrero.data.balance.AllowanceTypeEnum;
import com.pelrero.data.balance.CategoryEnum;
import com.pelrero.data.balance.QuotaBase;
import com.pelrero.data.balance.SourceTypeEnum;
import com.pelrero.data.balance.UnitEnum;
import com.pelrero.data.balance.graphdata.GraphData;
import com.pelrero.data.product.Product;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

@SuppressWarnings({"squid:S1067", "PMD.ExcessiveImports"})
@DatabaseTable
@Keep
public class Quota extends QuotaBase {

    private static final int DIFF_YEARS = 4;
    @SerializedName("AllowanceType")
    @DatabaseField(columnName = Columns.ALLOWANCETYPE)
    protected AllowanceTypeEnum allowanceType;
    @SerializedName("@category")
    @DatabaseField(columnName = Columns.CATEGORY)
    protected CategoryEnum category;
    @SerializedName("CategoryDetail")
    @DatabaseField(columnName = Columns.CATEGORYDETAIL)
    protected String categoryDetail;
    @SerializedName("ChargedAmount")
    @DatabaseField(columnName = Columns.CHARGED_AMOUNT)
    protected BigDecimal chargedAmount;
    // Not a database column; it stays false until QuotaUsage merges at least one other quota into
    // a copy of this one.
    private boolean aggregated; // Defines if the node is aggregated.
    @SerializedName("Description")
    @DatabaseField(columnName = Columns.DESCRIPTION)
    protected String description;
    @SerializedName("ExpireDate")
    @DatabaseField(columnName = Columns.EXPIREDATE)
    protected String expireDate;
    // Auto refresh makes ORMLite load the linked graph row, matched on its _id column, whenever
    // this quota is loaded.
    @DatabaseField(columnName = Columns.GRAPH_DATA, foreign = true, foreignAutoRefresh = true, foreignColumnName = "_id")
    protected GraphData graphData;
    // Not a database column; getGraphDatas builds it on first use, and aggregation appends the
    // graph data of every merged quota.
    protected ArrayList<GraphData> graphDatas;
    // Generated by the database on insert; QuotaUsage keys its handled map by this value, so
    // quotas being grouped need distinct ids.
    @DatabaseField(canBeNull = false, columnName = Columns.ID, generatedId = true)
    protected int id;
    @SerializedName("Limit")
    @DatabaseField(columnName = Columns.LIMIT)
    protected BigDecimal limit;
    // Without auto refresh, a loaded quota gets a QuotaUsage object with only its id filled in,
    // not the full parent.
    @DatabaseField(columnName = Columns.QUOTAUSAGE_FK, foreign = true, foreignAutoRefresh = false)
    protected QuotaUsage quotaUsage;
    @SerializedName("QuotaId")
    @DatabaseField(columnName = Columns.QUOTA_ID)
    protected String quotaId;
    @SerializedName("Remaining")
    @DatabaseField(columnName = Columns.REMAINING)
    protected BigDecimal remaining;
    // Stored in one column as a Java-serialized array rather than as a separate table.
    @SerializedName("ServiceId")
    @DatabaseField(columnName = Columns.SERVICE_ID, dataType = DataType.SERIALIZABLE)
    protected String[] serviceIDs;
    protected int sortIndex;
    @SerializedName("SourceType")
    @DatabaseField(columnName = Columns.SOURCE_TYPE)
    protected SourceTypeEnum sourceType;
    @DatabaseField(columnName = Columns.STATIC)
    protected boolean staticQuota;
    @SerializedName("Subtitle")
    @DatabaseField(columnName = Columns.SUBTITLE)
    protected String subtitle;
    @SerializedName("TopupLimit")
    @DatabaseField(columnName = Columns.TOPUP_LIMIT)
    protected BigDecimal topupLimit;
    @SerializedName("Unit")
    @DatabaseField(columnName = Columns.UNIT)
    protected UnitEnum unit;
    @SerializedName("Used")
    @DatabaseField(columnName = Columns.USED)
    protected BigDecimal used;

    // Amounts start null so isLimit, isRemaining and isUsed report them as absent, and the unit
    // starts as UNDEFINED rather than null.
    public Quota() {
        limit = null;
        remaining = null;
        used = null;
        unit = UnitEnum.UNDEFINED;
        aggregated = false;
    }

    // Copies the fields that grouping needs, but not id, quotaId, sourceType, subtitle or parent.
    // Limit, remaining and used become an explicit zero when absent or zero so that later sums can
    // add to them. For example, a limit of null or of -5 fails hasLimit and is copied as 0.
    public Quota(@NonNull Quota quota) {
        setCategoryDetail(quota.getCategoryDetail());
        setDescription(quota.getDescription());
        setLimit(quota.hasLimit() ? quota.getLimit() : new BigDecimal(0));
        setRemaining(quota.hasRemaining() ? quota.getRemaining() : new BigDecimal(0));
        setUsed(quota.hasUsed() ? quota.getUsed() : new BigDecimal(0));
        setUnit(quota.getUnit());
        setExpireDate(quota.getExpireDate());
        setCategory(quota.getCategory());
        setAllowanceType(quota.getAllowanceType());
        setChargedAmount(quota.getChargedAmount());
        setSortIndex(quota.getSortIndex());
        // Keeps null when there is no top-up limit, so isTopupLimit on the copy gives the same
        // answer as on the source.
        setTopupLimit(quota.isTopupLimit() ? quota.getTopupLimit() : null);
        setStatic(quota.isStatic());
        setServiceIDs(quota.getServiceIDs());

        // The graph data goes into the copy's list, not its graphData field, so isGraphData on the
        // copy returns false.
        if (quota.isGraphData()) {
            getGraphDatas().add(quota.getGraphData());
        }
        aggregated = false;
    }


    @Override
    public String toString() {
        return "Category: " + getCategory() + ", " + super.toString();
    }

    @NonNull
    public AllowanceTypeEnum getAllowanceType() {
        // An unset allowance type is reported as QUOTA.
        if (allowanceType == null) {
            return AllowanceTypeEnum.QUOTA;
        }
        return allowanceType;
    }

    public Quota setAllowanceType(@NonNull AllowanceTypeEnum allowanceType) {
        this.allowanceType = allowanceType;
        return this;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    @NonNull
    @Override
    public CategoryEnum getCategory() {
        return category == null ? CategoryEnum.UNKNOWN : category;
    }

    public Quota setCategory(CategoryEnum category) {
        this.category = category;
        return this;
    }

    public String getCategoryDetail() {
        return categoryDetail;
    }

    public void setCategoryDetail(String categoryDetail) {
        this.categoryDetail = categoryDetail;
    }

    @NonNull
    public BigDecimal getChargedAmount() {
        return chargedAmount == null ? BigDecimal.valueOf(0) : chargedAmount;
    }

    // Reports only presence; hasChargedAmount also requires a nonzero value, so 0.00 is present
    // but not counted.
    public boolean isChargedAmount() {
        return chargedAmount != null;
    }

    public boolean hasChargedAmount() {
        return chargedAmount != null && chargedAmount.doubleValue() != 0;
    }

    public void setChargedAmount(BigDecimal chargedAmount) {
        this.chargedAmount = chargedAmount;
    }

    public String getDescription() {
        return description;
    }

    public Quota setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getExpireDate() {
        return expireDate;
    }

    // True for any non-null string; the date is not parsed or compared with the current time.
    public boolean hasVisibleExpireDate() {
        return expireDate != null;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public boolean isGraphData() {
        return graphData != null;
    }

    @Nullable
    public GraphData getGraphData() {
        return graphData;
    }

    public void setGraphData(GraphData graphData) {
        this.graphData = graphData;
    }

    @NonNull
    public ArrayList<GraphData> getGraphDatas() {
        // The list is seeded from graphData only when it is first created, so a later setGraphData
        // does not change an existing list.
        if (graphDatas == null) {
            graphDatas = new ArrayList<>();
            if (graphData != null) {
                graphDatas.add(graphData);
            }
        }
        return graphDatas;
    }

    public void setId(int id) {
        this.id = id;
    }

    // Returns a boxed value, which QuotaUsage uses as a map key.
    public Integer getId() {
        return this.id;
    }

    public QuotaUsage getParent() {
        return quotaUsage;
    }

    public void setParent(QuotaUsage quotaUsage) {
        this.quotaUsage = quotaUsage;
    }

    public boolean hasServiceIDs() {
        return serviceIDs != null && serviceIDs.length > 0;
    }

    public String[] getServiceIDs() {
        return serviceIDs;
    }


    public boolean isServiceIDs() {
        return serviceIDs != null;
    }

    public void setServiceIDs(String[] serviceIDs) {
        this.serviceIDs = serviceIDs;
    }

    public SourceTypeEnum getSourceType() {
        return sourceType;
    }

    @NonNull
    public BigDecimal getTopupLimit() {
        return isTopupLimit() ? topupLimit : BigDecimal.ZERO;
    }

    public boolean isTopupLimit() {
        return topupLimit != null;
    }

    public void setTopupLimit(BigDecimal topupLimit) {
        this.topupLimit = topupLimit;
    }

    @Override
    public UnitEnum getUnit() {
        return unit;
    }

    public void setUnit(UnitEnum unit) {
        this.unit = unit;
    }

    public boolean isAggregated() {
        return aggregated;
    }

    public void setAggregated(boolean aggregated) {
        this.aggregated = aggregated;
    }

    // Compares by constant name, so it matches only a unit constant named CURRENCY.
    public boolean isCurrency() {
        return getUnit() != null && "CURRENCY".equals(getUnit().name());
    }

    public boolean isLimit() {
        return limit != null;
    }

    @Override
    public boolean hasLimit() {
        // Requires a strictly positive limit: a limit of 0 or -1 makes isLimit true but this
        // false.
        return limit != null && limit.compareTo(BigDecimal.valueOf(0)) > 0;
    }

    @NonNull
    @Override
    public BigDecimal getLimit() {
        return limit == null ? BigDecimal.valueOf(0) : limit;
    }

    public void setLimit(BigDecimal limit) {
        this.limit = limit;
    }

    public boolean isRemaining() {
        return remaining != null;
    }

    @Override
    @NonNull
    public BigDecimal getRemaining() {
        return remaining == null ? BigDecimal.valueOf(0) : remaining;
    }

    public boolean hasRemaining() {
        // Any nonzero value counts, including a negative remaining amount.
        return remaining != null && remaining.doubleValue() != 0;
    }

    public void setRemaining(BigDecimal remaining) {
        this.remaining = remaining;
    }

    // Used amounts are meant to be shown only for quotas that are not static.
    public boolean isShowUsed() {
        return !staticQuota;
    }

    public boolean isStatic() {
        return staticQuota;
    }

    public Quota setStatic(boolean staticQuota) {
        this.staticQuota = staticQuota;
        return this;
    }

    public boolean isUsed() {
        return used != null;
    }

    @NonNull
    @Override
    public BigDecimal getUsed() {
        return used == null ? BigDecimal.valueOf(0) : used;
    }

    public boolean hasUsed() {
        return isUsed() && getUsed().doubleValue() != 0;
    }

    public void setUsed(BigDecimal used) {
        this.used = used;
    }

    public double percentUsedOfLimit() {
        // The divisor is at least 1, which avoids division by zero when the limit is missing or
        // zero. For example, used 250 of limit 1000 gives 25.0, while used 30 with a limit of 0
        // divides by 1 and gives 3000.0.
        double divisor = Math.max(1, getLimit().doubleValue());
        return getUsed().doubleValue() / divisor * 100d;
    }

    public double percentRemainingOfLimit() {
        // Uses the same floor of 1 on the divisor as percentUsedOfLimit, so remaining 40 of limit
        // 200 gives 20.0.
        double divisor = Math.max(1, getLimit().doubleValue());
        return getRemaining().doubleValue() / divisor * 100d;
    }

    public String getQuotaId() {
        return quotaId;
    }

    public void setQuotaId(String quotaId) {
        this.quotaId = quotaId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isUnlimited() {
        // Reads the raw field, so an unset type is not unlimited, which agrees with
        // getAllowanceType returning QUOTA by default.
        return allowanceType != null && allowanceType.equals(AllowanceTypeEnum.UNLIMITED);
    }

    @SuppressWarnings("squid:S1172")
    @Nullable
    public Product matchProduct(@NonNull Collection<Product> allProducts) {
        return null;
    }

    // The names feed the DatabaseField annotations above, and ID matches the _id name defined by
    // BaseColumns.
    @SuppressWarnings({"squid:S1610", "PMD.ShortVariable"})
    public interface Columns extends BaseColumns {
        String ALLOWANCETYPE = "allowance_type";
        String CATEGORY = "category";
        String CATEGORYDETAIL = "category_details";
        String CHARGED_AMOUNT = "charged_amount";
        String DESCRIPTION = "description";
        String EXPIREDATE = "expire_date";
        String GRAPH_DATA = "graph_data";
        String ID = "_id";
        String LIMIT = "limit";
        String QUOTAUSAGE_FK = "quota_usage_fk";
        String QUOTA_ID = "quota_id";
        String REMAINING = "remaining";
        String SERVICE_ID = "service_id";
        String SOURCE_TYPE = "source_type";
        String STATIC = "static";
        String SUBTITLE = "subtitle";
        String TOPUP_LIMIT = "topup_limit";
        String UNIT = "unit";
        String USED = "used";
    }
}
