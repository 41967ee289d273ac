/*
 * Copies the details model's saved fields to and from a Bundle for Icepick. Save writes each field
 * under its own name through the shared helper, and restore reads them back by the same keys, so a
 * key renamed on only one side loses that value.
 */
package com.pelrero.pages.topups.details;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class TopupDetailsModel$$Icepick<T extends TopupDetailsModel> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.pelrero.pages.topups.details.TopupDetailsModel$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle leaves every field as it was, including the superclass's part.
    if (state == null) {
      return;
    }
    target.id = H.getString(state, "id");
    target.productId = H.getString(state, "productId");
    target.name = H.getString(state, "name");
    target.description = H.getString(state, "description");
    target.price = H.getString(state, "price");
    target.imageUrl = H.getString(state, "imageUrl");
    target.activationFee = H.getDouble(state, "activationFee");
    // The superclass part is restored after this class's fields, the reverse of save, which writes
    // it first.
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "id", target.id);
    H.putString(state, "productId", target.productId);
    H.putString(state, "name", target.name);
    H.putString(state, "description", target.description);
    H.putString(state, "price", target.price);
    H.putString(state, "imageUrl", target.imageUrl);
    H.putDouble(state, "activationFee", target.activationFee);
  }
}
