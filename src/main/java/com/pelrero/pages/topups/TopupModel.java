/*
 * Stores one top-up's display values in package-visible fields behind plain getters and setters,
 * with no checks or conversions. Because the class is Serializable, every field, including the
 * flags and the fee, travels with the saved list.
 */
package com.pelrero.pages.topups;

import java.io.Serializable;

/**
 * One top-up as shown on the top-ups page. Serializable, because the list of top-ups is saved as
 * page state.
 */
public class TopupModel implements Serializable {

    /**
     * Fields are package-private, so code in this package can also set them directly, bypassing
     * the setters.
     */
    String id;
    String productId;
    String name;
    String description;
    /**
     * Price is text, unlike the numeric activation fee, so it is stored and returned exactly as
     * given.
     */
    String price;
    String iconUrl;
    String imageUrl;
    /**
     * Both flags and the fee start as false and 0.0 until set, which cannot be told apart from an
     * explicit false or zero.
     */
    boolean reactive;
    boolean proActive;
    double activationFee;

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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isReactive() {
        return reactive;
    }

    public void setReactive(boolean reactive) {
        this.reactive = reactive;
    }

    public boolean isProActive() {
        return proActive;
    }

    public void setProActive(boolean proActive) {
        this.proActive = proActive;
    }

    public double getActivationFee() {
        return activationFee;
    }

    public void setActivationFee(double activationFee) {
        this.activationFee = activationFee;
    }
}
