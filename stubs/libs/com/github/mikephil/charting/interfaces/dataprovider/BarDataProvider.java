// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry), written from
// the data-usage bar chart that calls it: what a bar renderer reads from its chart.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.utils.Transformer;

public interface BarDataProvider {
    BarData getBarData();

    boolean isDrawBarShadowEnabled();

    boolean isHighlightFullBarEnabled();

    Transformer getTransformer(YAxis.AxisDependency axis);

    boolean isInverted(YAxis.AxisDependency axis);
}
