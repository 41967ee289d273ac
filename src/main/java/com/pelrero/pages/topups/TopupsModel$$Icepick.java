/*
 * Saves and restores the five @State fields of a TopupsModel in a Bundle for Icepick. The topup
 * and the subscription go through the Parceler-based bundlers declared on TopupsModel, and the
 * list, the flag and the string use Icepick's plain helpers. The keys are the field names, and the
 * helper adds the class-name prefix to them.
 */
package com.pelrero.pages.topups;

import android.os.Bundle;

import com.pelrero.data.subscription.Subscription;

import icepick.Bundler;
import icepick.Injector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TopupsModel$$Icepick<T extends TopupsModel> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS;
  private static final Injector.Helper H;
  static {
    Map<String, Bundler<?>> BUNDLERS_ = new HashMap<String, Bundler<?>>();
    // The keys here must match the ones used in getWithBundler and putWithBundler below, or those
    // fields lose their bundler.
    BUNDLERS_.put("recommendedTopup", new TopupsModel.TopupsModelBundler());
    BUNDLERS_.put("subscription", new TopupsModel.TopupsModelSubscriptionBundler());
    BUNDLERS = BUNDLERS_;
    H = new Injector.Helper("com.pelrero.pages.topups.TopupsModel$$Icepick.", BUNDLERS);
  }

  @Override 
  public void restore(T target, Bundle state) {
    // A null bundle leaves every field untouched.
    if (state == null) return;
    target.recommendedTopup = (TopupModel) H.getWithBundler(state, "recommendedTopup");
    target.topupList = (ArrayList<TopupModel>) H.getSerializable(state, "topupList");
    target.isPrepaid = H.getBoolean(state, "isPrepaid");
    target.domesticTopupBlockingServiceName = H.getString(state, "domesticTopupBlockingServiceName");
    target.subscription = (Subscription) H.getWithBundler(state, "subscription");
    // Superclass state is restored after this class's fields, while save writes it first.
    super.restore(target, state);
  }

  @Override 
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putWithBundler(state, "recommendedTopup", target.recommendedTopup);
    H.putSerializable(state, "topupList", target.topupList);
    H.putBoolean(state, "isPrepaid", target.isPrepaid);
    H.putString(state, "domesticTopupBlockingServiceName", target.domesticTopupBlockingServiceName);
    H.putWithBundler(state, "subscription", target.subscription);
  }
}
