// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served by any registry), written from
// the data-usage bar chart that calls it: the description text (the chart here only switches it off, so it is never drawn).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
