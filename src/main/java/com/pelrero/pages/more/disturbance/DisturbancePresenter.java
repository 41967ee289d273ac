/*
 * Drives the disturbance page. It turns the permission outcomes the view reports into model
 * updates and view calls, and it runs GetDisturbancesUseCase with a location, storing the result
 * in the model before asking the view to render. Methods that need a model create one if none
 * exists, except onRequestPermissionsResult, which always replaces it. initialize must run before
 * the permission and fetch methods, since they call back into view.
 */
package com.pelrero.pages.more.disturbance;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import com.pelrero.data.disturbance.Disturbance;
import com.pelrero.data.disturbance.Disturbances;
import com.pelrero.domain.disturbance.GetDisturbancesUseCase;
import com.pelrero.mvp.DefaultSubscriber;
import com.pelrero.mvp.Presenter;

import java.util.List;

import javax.inject.Inject;

public class DisturbancePresenter extends Presenter<DisturbanceView, DisturbanceModel> {

  /**
   * Request code passed with the permission request; a result carrying any other code is handled
   * as a denial.
   */
  final protected int ACCESS_FINE_LOCATION_PERMISSION_REQUEST = 222;

  private GetDisturbancesUseCase getDisturbancesUseCase;

  @Inject public DisturbancePresenter(GetDisturbancesUseCase getDisturbancesUseCase) {
    this.getDisturbancesUseCase = getDisturbancesUseCase;
  }

  @Override public void initialize(DisturbanceView view) {
    this.view = view;
  }

  @Override public void restoreModelFromArguments(Bundle arguments) {
    restoreModelInstanceState(arguments, new DisturbanceModel());
  }

  public void checkLocationPermissions() {
    // Only fine location is checked; the answer comes back through hasPermission,
    // permissionRequestNeeded or permissionRationaleNeeded.
    view.checkPermissionStatus(Manifest.permission.ACCESS_FINE_LOCATION);
  }

  public void hasPermission(String permission) {
    if (this.model == null) {
      model = new DisturbanceModel();
    }
    // The grant is recorded before the location lookup, so the next render shows disturbances
    // instead of the no-permission text.
    model.setLocationAllowed(PackageManager.PERMISSION_GRANTED);
    view.getDisruptionsByLocation();
  }

  public void permissionRequestNeeded(String permission) {
    view.requestPermission(permission, ACCESS_FINE_LOCATION_PERMISSION_REQUEST);
  }

  public void permissionRationaleNeeded(String permission) {
      view.showPermissionRationale(permission);
  }

  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    // An interrupted permission request delivers no results; treat it as denied
    int result = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;

    // A fresh model drops any disturbances loaded earlier; they return only with the next fetch.
    model = new DisturbanceModel();
    model.setLocationAllowed(result);

    switch (requestCode) {
      case ACCESS_FINE_LOCATION_PERMISSION_REQUEST: {
        if (result == PackageManager.PERMISSION_GRANTED) {
          view.getDisruptionsByLocation();
        } else {
          showNoLocationPermission();
        }
        break;
      }
      default:
        showNoLocationPermission();
    }
  }

  public void showNoLocationPermission() {
    if (this.model == null) {
      model = new DisturbanceModel();
    }
    model.setLocationAllowed(PackageManager.PERMISSION_DENIED);
    view.renderDisruptions(model);
  }

  public void getDisturbances(Location location) {

    // Without a known location the request is sent with zero coordinates
    if (location == null)
      getDisturbancesUseCase.execute(new GetDisturbances(), "", 0.0, 0.0);
    else
      getDisturbancesUseCase.execute(new GetDisturbances(), "",  location.getLatitude(), location.getLongitude());
  }

  private final class GetDisturbances extends DefaultSubscriber<Disturbances> {

    @Override public void onError(Throwable e) {
      // A failed fetch stores null, which the fragment shows as no disruptions; onComplete does
      // not follow an error, so the spinner is stopped by renderDisruptions.
      showDisturbances(null);
    }

    @Override public void onComplete() {
      view.hideLoading();
    }

    @Override public void onNext(Disturbances disturbances) {
      showDisturbances(disturbances);
    }
  }

  public void showDisturbances(Disturbances disturbances) {

    List<Disturbance> disturbancesList = null;
    // Null input leaves the list null rather than empty, so the fragment shows the no-disruptions
    // text.
    if(disturbances != null)
      disturbancesList = disturbances.getDisturbances();

    if (this.model == null) {
      model = new DisturbanceModel();
    }
    model.setDisturbances(disturbancesList);
    view.renderDisruptions(model);
  }
}
