/*
 * Builds a list row that shows a donut graph of a Donut's remaining amount, with one colored
 * segment per quota. The constructor formats the remaining amount and its unit through
 * BalanceHelper into the two texts, reads the localized top label and precomputes the segments.
 * Later, onPostRenderView gives the graph the limit and those segments, sets the top label and
 * attaches the click listener when one was given. The row always reports itself as disabled.
 */
package com.pelrero.list.items.overview.usage;

import android.content.Context;
import android.support.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.data.balance.donut.Donut;
import com.pelrero.data.balance.quota.Quota;
import com.pelrero.data.tools.UI;
import com.pelrero.domain.balance.BalanceHelper;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.list.items.texts.AbstractTwoTextsListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiColoredDonutOnlyListItem extends AbstractTwoTextsListItem<MultiColoredDonutOnlyListItem> {
    private final View.OnClickListener onClickListener;
    private final Donut donut;
    private final String topText;

    /**
     * Built once in the constructor with one entry per quota, in reverse quota order, and reused
     * on every render.
     */
    private List<ColoredValue> coloredValues;

    public MultiColoredDonutOnlyListItem(@NonNull Donut donut, final BalanceHelper balanceHelper, IStringResources stringRes, @NonNull Context context, View.OnClickListener onClickListener) {
        // Empty texts are passed here because text1 and text2 are filled in below from the donut.
        super("", "", context);
        this.topText = stringRes.getStringResoruce(R.string.Donut_General_Left);
        text1 = balanceHelper.formattedRemaining(donut, donut.hasLimit());
        text2 = balanceHelper.getCategoryUnit(donut, donut.getRemaining(), donut.hasLimit());
        this.donut = donut;
        this.onClickListener = onClickListener;

        // Must run after this.donut is assigned, because generateColoredValues loops over the
        // field and not its parameter.
        generateColoredValues(donut);
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.multi_colored_donut_only_list_item;
    }

    private void generateColoredValues(@NonNull Donut donut) {
        coloredValues = new ArrayList<>();
        for (Quota quota : this.donut.getQuotas()) {
            generateColoredValue(quota);
        }
        // The list is reversed so the last quota comes first; for example, quotas [price plan,
        // top-up] become segments [top-up, price plan].
        Collections.reverse(coloredValues);
    }

    private void generateColoredValue(@NonNull Quota quota) {
        int colorId = getColorResource(quota);
        coloredValues.add(new ColoredValue(quota.getRemaining(), colorId));
    }

    /**
     * Maps the quota's source type to a color resource and resolves it through the context; a null
     * source type or any unlisted type falls back to donut orange.
     */
    public int getColorResource(@NonNull Quota quota) {
        int color;
        if (quota.getSourceType() != null) {
            switch (quota.getSourceType()) {
                case TOPUP:
                    color = R.color.topup_color;
                    break;
                case PRICE_PLAN:
                    color = R.color.priceplan_color;
                    break;
                case ROLLOVER:
                    color = R.color.rollover_color;
                    break;
                default:
                    color = R.color.donut_orange_color;
                    break;
            }
        } else {
            color = R.color.donut_orange_color;
        }

        return ContextCompat.getColor(getContext(), color);
    }

    @Override
    public void onPostRenderView(@NonNull View view) {
        super.onPostRenderView(view);
        DonutGraph donutView = (DonutGraph) view.findViewById(R.id.donut_graph);
        if (donutView != null) {
            // Cleared first so values from an earlier render do not stay when the new limit and
            // segments are added.
            donutView.reset();
            donutView.setMaxValue(donut.getLimit());
            donutView.addColoredValues(coloredValues);
        }

        UI.text(view, R.id.tv_topText, topText);

        // When no listener is given, the view gets no click handler.
        if (onClickListener != null) {
            UI.click(view, onClickListener);
        }
    }

    @Override
    public boolean isEnabled(boolean isPosition) {
        return false;
    }
}
