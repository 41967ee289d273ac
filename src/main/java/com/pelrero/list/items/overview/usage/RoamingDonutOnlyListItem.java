/*
 * Builds a roaming donut row with three texts: a "remaining" label, the remaining amount converted
 * to megabytes and formatted, and an MB unit label. The constructor precomputes one segment per
 * quota, all in the same roaming-data color. Later, onPostRenderView gives the graph the donut's
 * limit and those segments. The row always reports itself as disabled.
 */
package com.pelrero.list.items.overview.usage;

import android.content.Context;
import android.support.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.data.balance.ByteUnitEnum;
import com.pelrero.data.balance.donut.Donut;
import com.pelrero.data.balance.quota.Quota;
import com.pelrero.domain.brand.Brand;
import com.pelrero.domain.localizations.IQuotaStringResources;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.utils.QuotaConverter;
import com.pelrero.domain.utils.QuotaFormatter;
import com.pelrero.list.items.texts.AbstractThreeTextsListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoamingDonutOnlyListItem extends AbstractThreeTextsListItem<RoamingDonutOnlyListItem> {

    private final Donut donut;

    private List<ColoredValue> coloredValues;

    public RoamingDonutOnlyListItem(@NonNull Donut donut, @NonNull IStringResources stringResources, @NonNull IQuotaStringResources quotaStringResources, QuotaFormatter quotaFormatter, Brand brand, @NonNull Context context) {
        super("", "", "", context);
        text1 = stringResources.getStringResoruce(R.string.RoamingWeekDonut_General_Remaining);
        // The remaining value is converted to MB before formatting, so the number matches the
        // fixed MB unit shown in text3.
        text2 = quotaFormatter.format(donut, QuotaConverter.convertValueByByteUnit(donut.getRemaining(), ByteUnitEnum.MB), true, null);
        text3 = stringResources.getStringResoruce(R.string.DATA_UNIT_MB);

        this.donut = donut;

        // Requires this.donut to be assigned first, because the loop reads the field and not the
        // parameter.
        generateColoredValues(donut);
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.roaming_donut_list_item;
    }


    private void generateColoredValues(@NonNull Donut donut) {
        coloredValues = new ArrayList<>();
        for (Quota quota : this.donut.getQuotas()) {
            generateColoredValue(quota);
        }
        // Reverses the quota order as MultiColoredDonutOnlyListItem does; since every segment has
        // the same color, only the order of the amounts changes.
        Collections.reverse(coloredValues);
    }

    private void generateColoredValue(@NonNull Quota quota) {
        int colorId = getColorResource(quota);
        coloredValues.add(new ColoredValue(quota.getRemaining(), colorId));
    }

    /**
     * Every quota gets the roaming-data color, whatever its source type.
     */
    public int getColorResource(@NonNull Quota quota) {
        return ContextCompat.getColor(getContext(), R.color.colorRoamingData);
    }

    @Override
    public void onPostRenderView(@NonNull View view) {
        super.onPostRenderView(view);
        DonutGraph donutView = (DonutGraph) view.findViewById(R.id.donut_graph);
        if (donutView != null) {
            // Cleared before the new limit and segments are set, so values from an earlier render
            // do not remain.
            donutView.reset();
            donutView.setMaxValue(donut.getLimit());
            donutView.addColoredValues(coloredValues);
        }
    }

    @Override
    public boolean isEnabled(boolean isPosition) {
        return false;
    }
}
