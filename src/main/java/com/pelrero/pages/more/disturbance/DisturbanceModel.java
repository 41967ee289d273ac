/*
 * Holds the disturbance page state that the presenter fills and the fragment reads: the location
 * permission result, stored as a PackageManager grant constant, and the latest list of
 * disturbances, where null means no data or a failed fetch.
 */
package com.pelrero.pages.more.disturbance;

import android.os.Bundle;

import com.pelrero.data.disturbance.Disturbance;
import com.pelrero.mvp.Model;

import java.util.List;

public class DisturbanceModel implements Model {

  /**
   * Starts at 0, the value of PERMISSION_GRANTED, until a setter runs.
   */
  private int locationAllowed;
  private List<Disturbance> disturbances;

  public List<Disturbance> getDisturbances() {
    return disturbances;
  }

  public void setDisturbances(List<Disturbance> disturbances) {
    this.disturbances = disturbances;
  }

  public int getLocationAllowed() {
    return locationAllowed;
  }

  public void setLocationAllowed(int locationAllowed) {
    this.locationAllowed = locationAllowed;
  }

  @Override public Model restoreInstanceState(Bundle savedInstanceState) {
    return null;
  }

  @Override public void saveInstanceState(Bundle savedInstanceState) {

  }
}
