/*
 * Holds the quotas that belong to one usage record; ORMLite loads them through each Quota's
 * foreign key, and Gson reads them from the JSON Quota array. getAggregatedQuotas merges quotas
 * that share a category and unit into new Quota copies and sums their amounts, while
 * findByCategory filters the stored quotas without merging them. Neither call changes the stored
 * quotas.
 */
package com.pelrero.data.balance.quota;

import android.provider.BaseColumns;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.pelrero.data.balance.AllowanceTypeEnum;
import com.pelrero.data.balance.CategoryEnum;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@DatabaseTable
@Keep
public class QuotaUsage {

    @DatabaseField(canBeNull = false, columnName = Columns.ID, generatedId = true)
    protected int id;
    @SerializedName("Quota")
    @ForeignCollectionField(eager = true, maxEagerLevel = 33)
    protected Collection<Quota> quotas;

    /**
     * Two quotas group only if their categories are equal and their units are equal or both null.
     * For example, two quotas with the same category and a unit of null on one side and a set unit
     * on the other do not group.
     */
    public static boolean isGroup(@NonNull Quota firstQuota, @NonNull Quota secondQuota) {
        boolean group = secondQuota.getCategory().equals(firstQuota.getCategory());
        if (group) {
            if (!(secondQuota.getUnit() == null && firstQuota.getUnit() == null)) { //Units must match unless both are null
                group = secondQuota.getUnit() != null && firstQuota.getUnit() != null && secondQuota.getUnit().equals(firstQuota.getUnit());
            }
        }
        return group;
    }

    @Override
    public String toString() {
        return "Quotas: " + getQuotas().size() + ", " + super.toString();
    }

    @NonNull
    public List<Quota> getAggregatedQuotas() {
        return getAggregatedQuotas(getQuotas(), this);
    }

    @NonNull
    public static List<Quota> getAggregatedQuotas(final Collection<Quota> quotas, final QuotaUsage quotaUsage) {
        // Keyed by quota id, so a second quota with the same id as one already handled is skipped
        // entirely.
        final Map<Integer, Boolean> handledQuotas = new HashMap<>();
        final List<Quota> usageList = new ArrayList<>();
        for (final Quota quota : quotas) {
            if (handledQuotas.containsKey(quota.getId())) {
                continue; //Next quota
            }
            final Quota newGroup = new Quota(quota);
            handledQuotas.put(quota.getId(), true);
            for (final Quota child : quotas) {
                if (handledQuotas.containsKey(child.getId())) {
                    continue; //Next child
                }
                if (!isGroup(quota, child)) {
                    continue;
                }
                handledQuotas.put(child.getId(), true);
                //Set the parent as aggregated, when 2 or more quotas are summarized to aggregated
                newGroup.setAggregated(true);
                // The parent link is set only on groups of two or more, so a copy standing alone
                // keeps a null parent.
                newGroup.setParent(quotaUsage);

                // Only positive limits are added; zero or negative child limits leave the sum
                // unchanged.
                if (child.hasLimit()) {
                    newGroup.setLimit(newGroup.getLimit().add(child.getLimit()));
                }
                if (child.hasRemaining()) {
                    newGroup.setRemaining(newGroup.getRemaining().add(child.getRemaining()));
                }
                if (child.hasUsed()) {
                    newGroup.setUsed(newGroup.getUsed().add(child.getUsed()));
                }
                if (child.hasChargedAmount()) {
                    // The copy's charged amount may still be null, but getChargedAmount returns
                    // zero, so the addition works.
                    newGroup.setChargedAmount(newGroup.getChargedAmount().add(child.getChargedAmount()));
                }

                //If one of the grouped quotas is unlimited, the group is unlimited.
                if (child.getAllowanceType().equals(AllowanceTypeEnum.UNLIMITED)) {
                    newGroup.setAllowanceType(AllowanceTypeEnum.UNLIMITED);
                }

                if (child.isGraphData()) {
                    // The first member's graph data already sits in the list through the copy
                    // constructor, so the list ends up with graph data from every member that has
                    // one.
                    newGroup.getGraphDatas().add(child.getGraphData());
                }
            }
            usageList.add(newGroup);
        }
        return usageList;
    }

    public Integer getId() {
        return id;
    }

    @NonNull
    public Collection<Quota> getQuotas() {
        // An empty list is created when nothing was loaded or the JSON had no Quota key, so
        // callers never receive null.
        if (quotas == null) {
            quotas = new ArrayList<>();
        }
        return this.quotas;
    }

    @NonNull
    public List<Quota> findByCategory(@NonNull final CategoryEnum category) {
        List<Quota> quotas = new ArrayList<>();

        for (Quota quota : this.getQuotas()) {
            if (quota.getCategory().equals(category)) {
                quotas.add(quota);
            }
        }

        return quotas;
    }

    public void setQuotas(Collection<Quota> quotas) {
        this.quotas = quotas;
    }

    @SuppressWarnings({"squid:S1610", "PMD.ShortVariable"})
    public interface Columns extends BaseColumns {
        String ID = "_id";
    }
}
