// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry), written from
// the data-usage bar chart that calls it: the legend (the chart here only switches it off, so it is never drawn).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
