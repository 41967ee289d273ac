/*
 * Holds the fields of one service's detail screen; each is marked with @State so the whole model
 * can be written to a Bundle and read back. The fragment builds one through the setters and saves
 * it as its arguments. saveInstanceState and restoreInstanceState move every field through
 * Icepick, whose ServiceDetailsModel$$Icepick class in this package reads and writes these fields
 * directly.
 */
package com.pelrero.pages.services.details;

import android.os.Bundle;

import com.pelrero.data.product.ProductTypeEnum;
import com.pelrero.mvp.Model;

import icepick.Icepick;
import icepick.State;

public class ServiceDetailsModel implements Model {
	/**
	 * The fields are protected, not private, because the Bundle helper in this package assigns
	 * them directly.
	 */
	@State protected String msisdn;
	@State protected String name;
	@State protected String price;
	@State protected String iconUrl;
	@State protected String description;
	@State protected String id;
	@State protected boolean changesToActiveStatusAllowed;
	@State protected boolean active;
	@State protected boolean isPopular;
	@State protected String productId;
	@State protected String mutuallyExcludingService;
	@State protected String expireDate;
	@State protected ProductTypeEnum type;
	/**
	 * Stays 0.0 unless set, and is saved and restored as a double.
	 */
	@State protected double activationFee;
	@State protected boolean isProactive;

	@Override public void saveInstanceState(Bundle outState) {
		// Writes every state field, nulls and defaults included, into the given bundle.
		Icepick.saveInstanceState(this, outState);
	}

	/**
	 * Overwrites this object's fields from the bundle and returns this same object, not a copy.
	 */
	@Override public Model restoreInstanceState(Bundle outState) {
		Icepick.restoreInstanceState(this, outState);
		return this;
	}

	public ProductTypeEnum getType() {
		return type;
	}

	public void setType(ProductTypeEnum type) {
		this.type = type;
	}

	public void setProactive(boolean proactive) {
		isProactive = proactive;
	}

	public boolean isProactive() {
		return isProactive;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPrice() {
		return price;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setChangesToActiveStatusAllowed(boolean changesToActiveStatusAllowed) {
		this.changesToActiveStatusAllowed = changesToActiveStatusAllowed;
	}

	public boolean isChangesToActiveStatusAllowed() {
		return changesToActiveStatusAllowed;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * setIsPopular and setPopular both write the same field; the fragment's newInstance uses
	 * setIsPopular.
	 */
	public void setIsPopular(boolean isPopular) {
		this.isPopular = isPopular;
	}

	public boolean isPopular() {
		return isPopular;
	}

	public void setPopular(boolean isPopular) {
		this.isPopular = isPopular;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductId() {
		return productId;
	}

	public String getMutuallyExcludingService() {
		return mutuallyExcludingService;
	}

	public void setMutuallyExcludingService(String mutuallyExcludingService) {
		this.mutuallyExcludingService = mutuallyExcludingService;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public void setActivationFee(double activationFee) {
		this.activationFee = activationFee;
	}

	public double getActivationFee() {
		return activationFee;
	}
}
