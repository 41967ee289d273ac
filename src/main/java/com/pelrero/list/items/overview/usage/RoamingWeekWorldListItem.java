/*
 * Builds a row describing one roaming-week quota. It shows the quota's description, the converted
 * remaining amount placed into a localized "remaining" pattern, and, only when the quota has a
 * visible expiry date, a "valid to" text. At render time it paints the container grey or white
 * according to the grey flag and shows a fixed week ring icon.
 */
package com.pelrero.list.items.overview.usage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.data.balance.quota.Quota;
import com.pelrero.data.tools.UI;
import com.pelrero.domain.balance.BalanceHelper;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.utils.QuotaFormatter;
import com.pelrero.list.items.texts.AbstractThreeTextsListItem;

import java.text.MessageFormat;

public class RoamingWeekWorldListItem extends AbstractThreeTextsListItem<RoamingWeekWorldListItem> {

    private final int ringResource;
    private final boolean grey;

    protected QuotaFormatter quotaFormatter;

    public RoamingWeekWorldListItem(@NonNull Quota quota, boolean grey,
                                    BalanceHelper balanceHelper, @NonNull IStringResources stringResources,
                                    @NonNull Context context) {
        super("", "", "", context);
        String remained = stringResources.getStringResoruce(R.string.UsageDetails_QuotaDetails_Remaining);
        text1 = quota.getDescription();
        // MessageFormat puts the formatted remaining amount into the pattern's placeholder; for
        // example, a pattern such as "{0} left" with "2 GB" gives "2 GB left".
        text2 = MessageFormat.format(remained, balanceHelper.formattedConvertedRemaining(quota, quota.hasLimit()));
        // Without a visible expiry date, text3 is not assigned here and keeps whatever value the
        // parent constructor gave it.
        if (quota.hasVisibleExpireDate()) {
            text3 = MessageFormat.format(stringResources.getStringResoruce(R.string.UsageDetails_QuotaRemainingMulti_Topup_ValidTo), balanceHelper.formattedExpireDate(quota));
        }
        this.grey = grey;
        ringResource = R.drawable.ic_vecka;
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.subquota_details_list_item;
    }

    @Override
    public void onPostRenderView(@NonNull View view) {
        super.onPostRenderView(view);
        // Both colors are resource ids that are resolved with the context; the caller's grey flag
        // alone picks between them.
        UI.backgroundColor(view, R.id.container, grey ? R.color.light_grey_color : R.color.white, getContext());
        UI.image(view, R.id.subquotaRing, ringResource);
    }

}
