/*
 * Converts a Product into a Service.
 */
package com.pelrero.domain.service;

import com.pelrero.data.product.Product;
import com.pelrero.domain.utils.Formatting;

import javax.inject.Inject;

public class ServiceProductMapper {
    private final Formatting formatting;

    @Inject
    public ServiceProductMapper(Formatting formatting) {
        this.formatting = formatting;
    }

    /**
     * Copies each field straight across, except that the picture URL becomes imageUrl, the long
     * description becomes description, and the change permission is derived. Returns a new Service
     * on every call.
     */
    public Service toService(Product product) {
        Service service = new Service();

        service.setType(product.getType());
        service.setProactive(product.isProactive());
        service.setId(product.getId());
        service.setProductId(product.getProductId());
        service.setName(product.getName());
        service.setPrice(product.getPrice());
        service.setActiveStatus(product.isActive());
        service.setIconUrl(product.getIconUrl());
        service.setImageUrl(product.getPictureURL());
        service.setDescription(product.getLongDescription());
        service.setChangesToActiveStatusAllowed(isChangesToServiceAllowed(product));
        service.setActivationFee(product.getActivationFee());

        // Only a non-null date is formatted; otherwise expireDate stays null rather than passing
        // null to the formatter.
        if(product.getExpireDate() != null)
            service.setExpireDate(formatting.formatDate(product.getExpireDate()));

        return service;
    }


    /**
     * For example, an active product with allowUnsubscribe false yields false even when
     * allowSubscribe is true, because only the unsubscribe flag counts while active.
     */
    private boolean isChangesToServiceAllowed(Product product) {
        return (product.isActive() && product.isAllowUnsubscribe()) || (!product.isActive() && product.isAllowSubscribe());
    }
}
