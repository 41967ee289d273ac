/*
 * Builds one read-only row for a single quota: text1 is its description, text2 the remaining
 * amount, and text3 an expiry date or a note tied to the source type. The row also carries a ring
 * image chosen by the source type. All texts and the ring id are computed once in the constructor.
 * onPostRenderView only applies the stored ring and a grey or white background. Later assignments
 * to text3 replace earlier ones, so a source-type note wins over the expiry date.
 */
package com.pelrero.list.items.overview.usage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.data.balance.Balance;
import com.pelrero.data.balance.quota.Quota;
import com.pelrero.data.tools.UI;
import com.pelrero.domain.balance.BalanceHelper;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.utils.QuotaFormatter;
import com.pelrero.list.items.texts.AbstractThreeTextsListItem;

import java.text.MessageFormat;

public class SubquotaListItem extends AbstractThreeTextsListItem<SubquotaListItem>
{
    protected QuotaFormatter quotaFormatter;

    private final BalanceHelper balanceHelper;
    private final boolean grey;
    private final int ringResource;

    public SubquotaListItem(@NonNull final Quota quota,
                            @NonNull final Balance balance,
                            final boolean grey,
                            final BalanceHelper balanceHelper,
                            final QuotaFormatter quotaFormatter,
                            @NonNull final IStringResources stringResources,
                            @NonNull final Context ctx)
    {
        // The base class gets empty texts; the real values are assigned to the inherited fields
        // right after.
        super("", "", "", ctx);

        final String quotaDetailsRemaining = stringResources.getStringResoruce(R.string.UsageDetails_QuotaDetails_Remaining);

        this.balanceHelper = balanceHelper;
        text1 = quota.getDescription();
        // MessageFormat fills the remaining-amount placeholder of the localized pattern, and the
        // second argument tells the helper whether the quota has a limit.
        text2 = MessageFormat.format(quotaDetailsRemaining, balanceHelper.formattedConvertedRemaining(quota, quota.hasLimit()));

        if (quota.hasVisibleExpireDate())
        {
            text3 = MessageFormat.format(stringResources.getStringResoruce(R.string.UsageDetails_QuotaRemainingMulti_Topup_ValidTo), balanceHelper.formattedExpireDate(quota));
        }

        this.quotaFormatter = quotaFormatter;
        this.grey = grey;
        this.ringResource = getRingResourceId(quota);
        // This must run after the balanceHelper field is set, because the PRICE_PLAN branch reads
        // the field; it may also replace the expiry text set above.
        setSourceTypeSpecificText(quota,balance,stringResources);
    }

    private void setSourceTypeSpecificText(@NonNull final Quota quota,
                                           @NonNull final Balance balance,
                                           @NonNull final IStringResources stringResources)
    {
        // A switch on a null enum throws NullPointerException, so a quota without a source type
        // keeps whatever text3 already holds, as do TOPUP quotas.
        if (quota.getSourceType() != null)
        {
            switch (quota.getSourceType())
            {
                case ROLLOVER:
                    text3 = stringResources.getStringResoruce(R.string.UsageDetails_QuotaRemainingMulti_Rollover_Description);
                    break;

                case PRICE_PLAN:
                    final Integer daysUntilDataRefill = balanceHelper.getDaysUntilDataRefill(balance);
                    if (daysUntilDataRefill != null)
                    {
                        // With 1 day the text is the DAYS_REMAINING string, then 1, then the
                        // singular DAY string; with 5 days it uses the plural DAYS string. A null
                        // from the helper leaves text3 unchanged.
                        text3 = String.format("%1$s %2$d %3$s",
                                stringResources.getStringResoruce(R.string.DAYS_REMAINING),
                                daysUntilDataRefill,
                                1 == daysUntilDataRefill ? stringResources.getStringResoruce(R.string.DAY):stringResources.getStringResoruce(R.string.DAYS));
                    }
                    break;
            }
        }
    }

    @Override
    protected int getListItemLayout()
    {
        return R.layout.subquota_details_list_item;
    }

    /**
     * The row reports itself as not enabled, whatever the argument is.
     */
    @Override
    public boolean isEnabled(final boolean snapshotSelectionCondition)
    {
        return false;
    }

    @Override
    public void onPostRenderView(@NonNull final View view)
    {
        super.onPostRenderView(view);

        // The background is light grey when the grey flag given at construction is true, and white
        // otherwise.
        UI.backgroundColor(view, R.id.container, grey ? R.color.light_grey_color : R.color.white, getContext());
        UI.image(view, R.id.subquotaRing, ringResource);
    }

    /**
     * A null source type, or any type outside the three cases, falls back to default_ring.
     */
    private int getRingResourceId(@NonNull final Quota quota)
    {
        if (quota.getSourceType() != null)
        {
            switch (quota.getSourceType())
            {
                case PRICE_PLAN:
                    return R.drawable.priceplan_ring;

                case TOPUP:
                    return R.drawable.topup_ring;

                case ROLLOVER:
                    return R.drawable.rollover_ring;
            }
        }

        return R.drawable.default_ring;
    }
}
