/*
 * Holds the state of the prepaid top-ups page: the number being shown, its formatted form, the
 * last-update time and the loaded top-ups. Only the first three are marked @State and go through
 * Icepick into a Bundle; the top-up list lives only in memory.
 */
package com.pelrero.pages.overview.loadings;

import android.os.Bundle;

import com.pelrero.data.loadings.Loadings;
import com.pelrero.mvp.Model;

import icepick.Icepick;
import icepick.State;

public class PrepaidLoadingsModel implements Model {

  @State
  protected String formattedPhone;

  @State
  protected String msisdn;

  /**
   * 0 means no result has arrived yet, and in that case the fragment hides its timestamp row.
   */
  @State
  protected long lastUpdated;

  private Loadings loadings;


  public PrepaidLoadingsModel() {
  }

  @Override
  public void saveInstanceState(Bundle instanceState) {
    Icepick.saveInstanceState(this, instanceState);
  }

  @Override
  public Model restoreInstanceState(Bundle instanceState) {
    Icepick.restoreInstanceState(this, instanceState);
    // Returns this same instance, so the caller can use the restored model directly.
    return this;
  }

  public String getMsisdn() {
    return msisdn;
  }

  public void setMsisdn(String msisdn) {
    this.msisdn = msisdn;
  }

  public Loadings getLoadings() {
    return loadings;
  }

  public void setLoadings(Loadings loadings) {
    this.loadings = loadings;
  }

  public String getFormattedPhone() {
    return formattedPhone;
  }

  public void setFormattedPhone(String formattedPhone) {
    this.formattedPhone = formattedPhone;
  }

  public long getLastUpdated() {
    return lastUpdated;
  }

  public void setLastUpdated(long lastUpdated) {
    this.lastUpdated = lastUpdated;
  }
}
