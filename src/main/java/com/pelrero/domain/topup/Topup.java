/*
 * Carries one buyable top-up as plain values filled by setters: display texts, a price held as
 * text, a numeric activation fee, and the addresses of an icon and a picture. Nothing is checked
 * or derived; each getter returns exactly what was last set, and unset object fields read as null.
 */
package com.pelrero.domain.topup;

/**
 * A top-up the user can buy, as shown on the top-ups and overview pages. id is the local product
 * row id, productId the server's id.
 */
public class Topup {

    private String id;
    /**
     * No equals is defined, so two instances with the same id and productId are still unequal for
     * equals and in hash-based collections.
     */
    private String productId;
    private String name;
    private String price;
    /**
     * A primitive double, so a top-up whose fee was never set reads as 0.0 rather than null,
     * unlike price, which is text.
     */
    private double activationFee;
    private String iconUrl;
    private String imageUrl;
    private String description;
    private String shortDescription;
    /**
     * reactive and proactive are independent flags, both false until set; nothing here keeps them
     * from both being true.
     */
    private boolean reactive;
    private boolean proactive;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public double getActivationFee() {
        return activationFee;
    }

    public void setActivationFee(double activationFee) {
        this.activationFee = activationFee;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public boolean isReactive() {
        return reactive;
    }

    public void setReactive(boolean reactive) {
        this.reactive = reactive;
    }

    public boolean isProactive() {
        return proactive;
    }

    public void setProactive(boolean proactive) {
        this.proactive = proactive;
    }
}
