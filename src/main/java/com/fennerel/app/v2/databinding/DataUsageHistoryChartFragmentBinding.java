/*
 * Gives typed access to the data_usage_history_chart_fragment layout: the DataUsageHistoryChart,
 * the DatePicker and the info TextView inside a LinearLayout root. inflate builds the tree and
 * hands it to bind. bind resolves barChart, datePicker and info in that order and stops at the
 * first missing one. Because the constructor is private and only called once all three are found,
 * every public field is non-null for the life of the binding.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fennerel.app.v2.R;
import com.fennerel.app.views.subscription_details.data_history.DataUsageHistoryChart;
import com.fennerel.commonUI.views.datePicker.DatePicker;

/**
 * Binds R.layout.data_usage_history_chart_fragment: the date picker, the bar chart and the info
 * text under a LinearLayout root.
 */
public final class DataUsageHistoryChartFragmentBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DataUsageHistoryChart barChart;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final TextView info;

  private DataUsageHistoryChartFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull DataUsageHistoryChart barChart, @NonNull DatePicker datePicker,
      @NonNull TextView info) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.datePicker = datePicker;
    this.info = info;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataUsageHistoryChartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataUsageHistoryChartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root rather than parent, and bind
    // needs that root to search under.
    View root = inflater.inflate(R.layout.data_usage_history_chart_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataUsageHistoryChartFragmentBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the exit path below can report which id failed.
    int id;
    // The first missing view ends the search and is named in the exception below.
    missingId: {
      id = R.id.barChart;
      DataUsageHistoryChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.datePicker;
      DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // The LinearLayout cast is checked here, after the lookups. A root of another type throws
      // ClassCastException.
      return new DataUsageHistoryChartFragmentBinding((LinearLayout) rootView, barChart,
          datePicker, info);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
