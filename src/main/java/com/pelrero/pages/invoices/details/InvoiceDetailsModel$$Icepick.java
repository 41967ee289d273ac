/*
 * Copies the model's four saved fields to and from a Bundle. The helper builds each key from a
 * class-specific prefix and the field name.
 */
package com.pelrero.pages.invoices.details;

import android.os.Bundle;

import com.pelrero.domain.invoice.PaymentStatusEnum;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class InvoiceDetailsModel$$Icepick<T extends InvoiceDetailsModel> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("com.pelrero.pages.invoices.details.InvoiceDetailsModel$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle leaves the target untouched, so a model restored without saved state keeps its
    // current values.
    if (state == null) {
      return;
    }
    target.id = H.getString(state, "id");
    target.paymentStatus = (PaymentStatusEnum) H.getSerializable(state, "paymentStatus");
    target.paymentReference = H.getString(state, "paymentReference");
    target.paymentReceiver = H.getString(state, "paymentReceiver");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // Parent state is written first here and read last in restore. paymentStatus is stored as a
    // Serializable, and the strings through putString.
    super.save(target, state);
    H.putString(state, "id", target.id);
    H.putSerializable(state, "paymentStatus", target.paymentStatus);
    H.putString(state, "paymentReference", target.paymentReference);
    H.putString(state, "paymentReceiver", target.paymentReceiver);
  }
}
