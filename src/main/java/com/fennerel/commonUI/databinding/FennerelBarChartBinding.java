/*
 * Wraps the fennerel_bar_chart layout so callers reach its chart and its loading indicator through
 * typed fields instead of repeated id lookups. Both inflate overloads end in bind, and bind can
 * also be called directly on a view already inflated from this layout. bind resolves the two
 * required children in order and builds the holder only when both are found. The fields are final,
 * so a binding always points into the one view tree it was built from.
 */
package com.fennerel.commonUI.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.fennerel.commonUI.R;
import com.fennerel.commonUI.views.AnimatedProgressView;

/**
 * Binding for fennerel_bar_chart: a BarChart and an AnimatedProgressView under a ConstraintLayout
 * root.
 */
public final class FennerelBarChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart chart;

  @NonNull
  public final AnimatedProgressView loading;

  private FennerelBarChartBinding(@NonNull ConstraintLayout rootView, @NonNull BarChart chart,
      @NonNull AnimatedProgressView loading) {
    this.rootView = rootView;
    this.chart = chart;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FennerelBarChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FennerelBarChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for the root, while false keeps it
    // detached until the addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fennerel_bar_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FennerelBarChartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chart;
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.loading;
      AnimatedProgressView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new FennerelBarChartBinding((ConstraintLayout) rootView, chart, loading);
    }
    // id still holds the value set just before the failed lookup: with chart found but loading
    // missing, the message carries the loading id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
