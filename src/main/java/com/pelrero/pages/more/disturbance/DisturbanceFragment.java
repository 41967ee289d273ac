/*
 * Lists service disturbances near the device's location on a pull-to-refresh screen. Control runs
 * in a loop with DisturbancePresenter. Creating the view or pulling to refresh asks the presenter
 * to check the fine-location permission, and the presenter calls back into checkPermissionStatus.
 * On a grant, getDisruptionsByLocation finds a location and passes it through onLocationChanged to
 * the presenter, which fetches disturbances and calls renderDisruptions. Rendering rebuilds the
 * rows from the presenter's model through generateEntryItems. The location manager and the
 * one-shot fix listener are kept in fields so onDestroyView can cancel a request that is still
 * pending.
 */
package com.pelrero.pages.more.disturbance;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.location.LocationListener;
import com.fennerel.selfservice.R;
import com.fennerel.selfservice.di.component.ActivityComponent;
import com.pelrero.data.disturbance.Disturbance;
import com.pelrero.data.tools.Time;
import com.pelrero.data.tools.UI;
import com.pelrero.fragment.PageCode;
import com.pelrero.list.adapters.ListItem;
import com.pelrero.list.disturbance.SimpleTextListItem;
import com.pelrero.list.disturbance.SimpleTextListItemWithBackground;
import com.pelrero.list.items.common.DividerListItem;
import com.pelrero.list.items.common.SpaceListItem;
import com.pelrero.pages.main.tabs.stack.SubPageFragment;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DisturbanceFragment extends SubPageFragment implements DisturbanceView, LocationListener, SwipeRefreshLayout.OnRefreshListener {

  public static DisturbanceFragment newInstance() {
    Bundle args = new Bundle();
    DisturbanceFragment fragment = new DisturbanceFragment();
    // Icepick stores the fragment's state fields in the arguments, and onCreateView restores them
    // from there.
    Icepick.saveInstanceState(fragment, args);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Must be set before onCreateView, which uses it straight away.
   */
  @Inject DisturbancePresenter disturbancePresenter;

  @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;

  private Unbinder unbinder;
  /**
   * Assigned only in getDisruptionsByLocation, so it stays null until a location lookup has run;
   * onDestroyView checks for that.
   */
  private LocationManager locationManager;
  /**
   * Provider name chosen by getBestProvider; it is used both for the last known location and for
   * the update request.
   */
  private String provider;
  /**
   * Hands the first fix that comes after the provider had none to onLocationChanged, then stops
   * listening.
   */
  private final android.location.LocationListener fixListener = new android.location.LocationListener() {
    @Override public void onLocationChanged(Location location) {
      locationManager.removeUpdates(this);
      DisturbanceFragment.this.onLocationChanged(location);
    }
  };

  @NonNull @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);

    if (getArguments() != null) {
      Icepick.restoreInstanceState(this, getArguments());
      // The model is rebuilt from the arguments before initialize, so the presenter already holds
      // one when the first callback arrives.
      disturbancePresenter.restoreModelFromArguments(getArguments());
    }
    unbinder = ButterKnife.bind(this, view);

    swipeRefreshLayout.setOnRefreshListener(this);
    // The list is looked up by the platform's list id; if the layout has none, the field stays
    // null and no layout manager is attached.
    mRecyclerView = (RecyclerView) UI.id(view, android.R.id.list);
    if (mRecyclerView != null) {
      mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    // initialize must run before checkLocationPermissions, because the check calls straight back
    // into this view through the presenter.
    disturbancePresenter.initialize(this);
    disturbancePresenter.checkLocationPermissions();
    return view;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  /**
   * Returns an empty list while the fragment is detached. Example: two disturbances, each with all
   * four texts present, give a header and a large space, then 4×2+3 = 11 rows per disturbance, 24
   * items in all.
   */
  @NonNull @Override protected List<ListItem<?>> generateEntryItems() {
    List<ListItem<?>> list = new ArrayList<>();
    if (getActivity() != null && isAdded()) {

      Context context = getContext();
      DisturbanceModel disturbanceModel = disturbancePresenter.getModel();
      List<Disturbance> disturbances = disturbanceModel.getDisturbances();

      // A denial takes priority over any disturbances in the model. A model whose locationAllowed
      // was never set reads 0, the value of PERMISSION_GRANTED, so it falls through to the
      // disturbance checks.
      if (disturbanceModel.getLocationAllowed() == PackageManager.PERMISSION_DENIED) {
        list.add(new SimpleTextListItemWithBackground(getResources().getString(R.string.disruptionPage_noPermission), false, context));
      }else if (disturbances == null) {
        list.add(new SimpleTextListItemWithBackground(getResources().getString(R.string.disruptionPage_noDisruptions), false, context));
      }else {
        list.add(new SimpleTextListItemWithBackground(getResources().getString(R.string.disruptionPage_disruptionDescription), true, context));
        list.add(SpaceListItem.large(context));

        for (Disturbance mDisturbance : disturbances) {

          addSimpleTextListItem(list, getResources().getString(R.string.disruptionPage_service), mDisturbance.getTechnology(), context);
          addSimpleTextListItem(list, getResources().getString(R.string.disruptionPage_description), mDisturbance.getDescription(), context);
          // Times are formatted before the null check, so if formatting yields null the row is
          // left out.
          addSimpleTextListItem(list, getResources().getString(R.string.disruptionPage_start), Time.parseDateAndTime(mDisturbance.getStartTime()), context);
          addSimpleTextListItem(list, getResources().getString(R.string.disruptionPage_end), Time.parseDateAndTime(mDisturbance.getExpectedEndTime()), context);
          list.add(SpaceListItem.small(context));
          list.add(DividerListItem.normal(getActivity()));
          list.add(SpaceListItem.small(context));
        }
      }
    }

    return list;
  }

  // Adds a title/text row only when there is text to show
  private void addSimpleTextListItem(List<ListItem<?>> list, String title, String text, Context context) {
    if (text != null) {
      list.add(new SimpleTextListItem(title, text, context));
      list.add(SpaceListItem.xsmall(context));
    }
  }

  @Override protected void performInjection(ActivityComponent component) {
    component.inject(this);
  }
  @Override public void onDestroyView() {
    super.onDestroyView();
    // Runs before unbind, while swipeRefreshLayout is still bound.
    hideLoading();
    // A fix asked for in getDisruptionsByLocation that has not come yet is no longer wanted.
    if (locationManager != null) {
      locationManager.removeUpdates(fixListener);
    }
    disturbancePresenter.destroy();
    unbinder.unbind();
  }
  @Override public String getPageTitle() {
    // Fetching the title also stops the spinner and turns on the home-as-up button.
    hideLoading();
    setHomeAsEnabled();
    return getStringResoruce(R.string.disruptionPage_disruptionInfo);
  }

  @Override public PageCode getPageCode() {
    return new PageCode("DisruptionInfoPage", "More info - Disturbances");
  }

  @Override public int getScreenLayout() {
    return R.layout.disruption_info_fragment;
  }

  @Override public void onResume() {
    super.onResume();
    hideLoading();
  }
  @Override public void onPause() {
    super.onPause();
    hideLoading();
  }

  @Override public void checkPermissionStatus(String permission) {
    // There are three outcomes: not granted with a rationale wanted, not granted with no rationale
    // (a first ask, or after the user chose not to be asked again), and granted. Each one is
    // reported to the presenter, which picks the next view call.
    if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
      if (shouldShowRequestPermissionRationale(permission)) {
        disturbancePresenter.permissionRationaleNeeded(permission);
      }
      else {
        disturbancePresenter.permissionRequestNeeded(permission);
      }
    }
    else {
      disturbancePresenter.hasPermission(permission);
    }
  }

  @Override public void renderDisruptions(DisturbanceModel model) {
    // The model argument is not read here; updateAdapter rebuilds the rows through
    // generateEntryItems, which reads the presenter's model.
    UI.refreshing(swipeRefreshLayout, false);

    updateAdapter();
  }

  @Override public void requestPermission(String permission, int requestCode) {
    // The fragment's own requestPermissions is used so the answer comes back to
    // onRequestPermissionsResult below.
    requestPermissions(new String[] { permission }, requestCode);
  }
  @Override public void showPermissionRationale(String permission) {
    if (getActivity() != null && isAdded()) {
      new AlertDialog.Builder(getActivity())
          .setMessage(getStringResoruce(R.string.storesPage_permissionRationale))
          .setPositiveButton(android.R.string.yes, (di, i) -> {
            // Opens this app's system settings page by package URI; the spinner is stopped because
            // nothing reports back from that screen.
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.fennerel.selfservice")));
            UI.refreshing(swipeRefreshLayout, false);
          })
          .setNegativeButton(android.R.string.no, (di, i) -> disturbancePresenter.showNoLocationPermission())
          .show();
    }
  }
  /**
   * Also called from getDisruptionsByLocation with the last known fix, or with the next fix when
   * the provider had none yet.
   */
  @Override public void onLocationChanged(Location location) {
    disturbancePresenter.getDisturbances(location);
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    disturbancePresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override public void getDisruptionsByLocation() {

    // getActivity must be non-null here, so this may only run while the fragment is attached.
    locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
    Criteria criteria = new Criteria();
    // Passing false lets getBestProvider return a provider even if it is currently disabled.
    provider = locationManager.getBestProvider(criteria, false);

    // A grant of either fine or coarse location is enough to go on.
    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
        ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

      // The last known location is read; without one, updates are asked for and the list loads
      // with the first fix. The GPS check below gates the request even when the chosen provider
      // is not GPS.
      Location location = locationManager.getLastKnownLocation(provider);

      if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        buildAlertMessageNoGps();
      }
      else if (location == null) {
        // Zero minimum time and distance mean the first fix is delivered as soon as the provider
        // has one.
        locationManager.requestLocationUpdates(provider, 0, 0, fixListener);
        // The spinner is stopped now, and the list updates only when that fix arrives.
        hideLoading();
      }
      else {
        // A known last location is used at once, with no wait for a new fix.
        onLocationChanged(location);
      }
    }
  }

  /**
   * The dialog cannot be cancelled, so the user must choose. Yes opens the location settings and
   * nothing reloads until the next refresh; No only stops the spinner.
   */
  private void buildAlertMessageNoGps() {

    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setMessage("Your GPS seems to be disabled, do you want to enable it?")
        .setCancelable(false)
        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
          public void onClick(final DialogInterface dialog, final int id) {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
          }
        })
        .setNegativeButton("No", new DialogInterface.OnClickListener() {
          public void onClick(final DialogInterface dialog, final int id) {
            hideLoading();
            dialog.cancel();
          }
        });
    final AlertDialog alert = builder.create();
    alert.show();
  }

  @Override public void hideLoading() {
    UI.refreshing(swipeRefreshLayout, false);
  }
  @Override public void showLoading() {
  }

  @Override public void onRefresh() {
    // A refresh restarts the whole chain from the permission check, so a permission granted in
    // settings in the meantime is picked up.
    disturbancePresenter.checkLocationPermissions();
  }
}
