/*
 * Holds one service as the use cases present it. ServiceProductMapper.toService fills it from a
 * Product, and the use cases then read it. They read the active flag and change permission to sort
 * services into active and inactive lists, the product id to test mutual exclusion, and the id to
 * report which service was updated. Fields not set stay at Java defaults: null strings, false
 * flags and a zero fee.
 */
package com.pelrero.domain.service;

import com.pelrero.data.product.ProductTypeEnum;

public class Service {
    private String id;
    private String iconUrl;
    private String name;
    /**
     * Kept as a string exactly as the product supplies it; nothing here parses or formats it.
     */
    private String price;
    private boolean activeStatus;
    private String imageUrl;
    private String description;
    /**
     * Computed by the mapper: true when an active product may be unsubscribed or an inactive one
     * may be subscribed. GetServicesUseCase drops inactive services whose flag is false.
     */
    private boolean changesToActiveStatusAllowed;
    private String productId;
    /**
     * Name of an active service that excludes this one. It is filled only when GetServiceUseCase
     * finds one in the configured roaming-week list. Null or empty means no conflict was found,
     * which is what its TextUtils.isEmpty filter relies on.
     */
    private String mutuallyExcludingService;
    /**
     * Already formatted by the mapper's Formatting; stays null when the product has no expire
     * date.
     */
    private String expireDate;
    private ProductTypeEnum type;
    private boolean isProactive;
    private double activationFee;

    public ProductTypeEnum getType() {
        return type;
    }

    public void setType(ProductTypeEnum type) {
        this.type = type;
    }

    public void setProactive(boolean isProactive) {
        this.isProactive = isProactive;
    }

    public boolean isProactive() {
        return isProactive;
    }

    /**
     * Sets the Name of the Service
     * @param name String
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Sets the activeStatus for the Service
     * @param activeStatus Boolean value
     */
    public void setActiveStatus(boolean activeStatus) {
        this.activeStatus = activeStatus;
    }

    public boolean isActive() {
        return activeStatus;
    }

    /**
     * This id, not productId, is what ChangeServiceActiveStatusUseCase emits through the
     * service-updated subject after a status change.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isChangesToActiveStatusAllowed() {
        return changesToActiveStatusAllowed;
    }

    public void setChangesToActiveStatusAllowed(boolean changesToActiveStatusAllowed) {
        this.changesToActiveStatusAllowed = changesToActiveStatusAllowed;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * Compared against the configured mutually exclusive roaming-week list, both for this service
     * and for the account's other products.
     */
    public String getProductId() {
        return productId;
    }

    public String getMutuallyExcludingService() {
        return mutuallyExcludingService;
    }

    public void setMutuallyExcludingService(String mutuallyExcludingService) {
        this.mutuallyExcludingService = mutuallyExcludingService;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setActivationFee(double activationFee) {
        this.activationFee = activationFee;
    }

    /**
     * Defaults to 0.0 when the mapper has not set it.
     */
    public double getActivationFee() {
        return activationFee;
    }
}
