/*
 * Copies each state field of ServiceDetailsModel into a Bundle and back, using one fixed string
 * key per field with a matching typed put and get. Save and restore must use the same key and type
 * for each field. A field added to the model therefore needs a matching line in both methods, or
 * its value is lost across a save and restore.
 */
package com.pelrero.pages.services.details;

import android.os.Bundle;

import com.pelrero.data.product.ProductTypeEnum;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class ServiceDetailsModel$$Icepick<T extends ServiceDetailsModel> extends Injector.Object<T> {
	/**
	 * The code here places no custom bundlers in this map; the map is handed to the helper
	 * together with this class's qualified name as the base key.
	 */
	private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

	private static final Injector.Helper H = new Injector.Helper("com.pelrero.pages.services.details.ServiceDetailsModel$$Icepick.", BUNDLERS);

	@Override
	public void restore(T target, Bundle state) {
		// A null bundle leaves every field of the target unchanged.
		if (state == null) return;

		// The enum is stored as Serializable, so the cast back needs the stored value to be a
		// ProductTypeEnum or null.
		target.type = (ProductTypeEnum) H.getSerializable(state, "type");
		target.isProactive = H.getBoolean(state, "isProactive");
		target.msisdn = H.getString(state, "msisdn");
		target.name = H.getString(state, "name");
		target.price = H.getString(state, "price");
		target.id = H.getString(state, "id");
		target.iconUrl = H.getString(state, "iconUrl");
		target.description = H.getString(state, "description");
		target.changesToActiveStatusAllowed = H.getBoolean(state, "changesToActiveStatusAllowed");
		target.active = H.getBoolean(state, "active");
		target.isPopular = H.getBoolean(state, "isPopular");
		target.productId = H.getString(state, "productId");
		target.mutuallyExcludingService = H.getString(state, "mutuallyExcludingService");
		target.expireDate = H.getString(state, "expireDate");
		target.activationFee = H.getDouble(state, "activationFee");
		// Superclass state is restored after this class's fields and saved before them.
		super.restore(target, state);
	}

	@Override
	public void save(T target, Bundle state) {
		super.save(target, state);
		H.putSerializable(state, "type", target.type);
		H.putBoolean(state, "isProactive", target.isProactive);
		H.putString(state, "msisdn", target.msisdn);
		H.putString(state, "name", target.name);
		H.putString(state, "price", target.price);
		H.putString(state, "id", target.id);
		H.putString(state, "iconUrl", target.iconUrl);
		H.putString(state, "description", target.description);
		H.putBoolean(state, "changesToActiveStatusAllowed", target.changesToActiveStatusAllowed);
		H.putBoolean(state, "active", target.active);
		H.putBoolean(state, "isPopular", target.isPopular);
		H.putString(state, "productId", target.productId);
		H.putString(state, "mutuallyExcludingService", target.mutuallyExcludingService);
		H.putString(state, "expireDate", target.expireDate);
		H.putDouble(state, "activationFee", target.activationFee);
	}
}
