/*
 * Keeps the top-up details page state in fields marked for Icepick. saveInstanceState writes them
 * into the given Bundle and restoreInstanceState reads them back, returning this same instance so
 * the caller can chain it. Setters fill the fields as the page loads, and a new field needs @State
 * to survive recreation.
 */
package com.pelrero.pages.topups.details;

import android.os.Bundle;

import com.pelrero.mvp.Model;

import icepick.Icepick;
import icepick.State;

/**
 * State of the top-up details page. Only the id is needed to open it; the rest is filled when the
 * top-up has loaded.
 */
public class TopupDetailsModel implements Model {

    /**
     * Fields are protected rather than private, so the Icepick helper in this package can read and
     * write them directly.
     */
    @State protected String id;
    @State protected String productId;
    @State protected String name;
    @State protected String description;
    @State protected String price;
    @State protected String imageUrl;
    /**
     * A double, so before a restore or a setter call it reads 0.0 rather than null.
     */
    @State protected double activationFee;

    @Override
    public void saveInstanceState(Bundle outState) {
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public Model restoreInstanceState(Bundle savedState) {
        Icepick.restoreInstanceState(this, savedState);
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public double getActivationFee() {
        return activationFee;
    }

    public void setActivationFee(double activationFee) {
        this.activationFee = activationFee;
    }
}
