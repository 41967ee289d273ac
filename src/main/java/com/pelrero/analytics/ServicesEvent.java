/*
 * Builds service-category analytics events for viewing, activating and deactivating a service,
 * with the service name appended to each label. Activation runs initiated, confirmed, then
 * completed or error. The activation and inactive-details factories attach commerce data only when
 * the product type is TOPUP: product details on viewing, checkout steps 1 and 2 on initiate and
 * confirm, and transaction data on success. Deactivation and active-details events never carry
 * product data.
 */
package com.pelrero.analytics;

import com.pelrero.data.product.ProductTypeEnum;

public class ServicesEvent {
    public static final AnalyticsEvent VIEW_ALL = new AnalyticsEvent(AnalyticsCategory.Service,
            AnalyticsAction.Click, "View all available services");

    /**
     * For a TOPUP product named "Data 5GB" the label is "View inactive service details - Data 5GB"
     * and product details are attached; any other type yields the label alone.
     */
    public static AnalyticsEvent newViewInactiveDetailsEvent(String productId, String name, String detail, double price,
                                                             ProductTypeEnum productType) {
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsCategory.Service, AnalyticsAction.Click,
                "View inactive service details - " + name);

        if (productType == ProductTypeEnum.TOPUP) {
            event.setProductDetailsData(productId, name, detail, productType, price);
        }

        return event;
    }

    public static AnalyticsEvent newViewActiveDetailsEvent(String name) {
        return new AnalyticsEvent(AnalyticsCategory.Service, AnalyticsAction.Click,
                "View active service details - " + name);
    }

    /**
     * Initiating an activation is checkout step 1; the confirm factory below records step 2 for
     * the product it is given.
     */
    public static AnalyticsEvent newInitiatedActivateEvent(String productId, String name, String detail, double price,
                                                           ProductTypeEnum productType) {
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsCategory.Service,
                AnalyticsAction.Initiated, "Activate service - " + name);

        if (productType == ProductTypeEnum.TOPUP) {
            event.setCheckoutData(1, productId, name, detail, productType, price);
        }

        return event;
    }

    public static AnalyticsEvent newInitiatedDeActivateEvent(String name) {
        return new AnalyticsEvent(AnalyticsCategory.Service, AnalyticsAction.Initiated,
                "Deactivate service - " + name);
    }

    /**
     * The action here is a literal string rather than an AnalyticsAction value, so it goes through
     * a constructor taking a String action.
     */
    public static AnalyticsEvent newConfirmActivateEvent(String productId, String name, String detail, double price,
                                                         ProductTypeEnum productType) {
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsCategory.Service,
                "Step 1 - Confirmed purchase", "Activate service - " + name);

        if (productType == ProductTypeEnum.TOPUP) {
            event.setCheckoutData(2, productId, name, detail, productType, price);
        }

        return event;
    }

    public static AnalyticsEvent newConfirmDeactivateEvent(String name) {
        return new AnalyticsEvent(AnalyticsCategory.Service, "Step 1 - Confirmed deactivation",
                "Deactivate service - " + name);
    }

    /**
     * On success a TOPUP product is recorded as transaction data rather than as a checkout step.
     */
    public static AnalyticsEvent newActivationSuccessEvent(String productId, String name, String detail, double price,
                                                           ProductTypeEnum productType) {
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsCategory.Service,
                AnalyticsAction.OnCompleted, "Activate service - " + name);

        if (productType == ProductTypeEnum.TOPUP) {
            event.setTransactionData(productId, name, detail, productType, price);
        }

        return event;
    }

    public static AnalyticsEvent newDeActivationSuccessEvent(String name) {
        return new AnalyticsEvent(AnalyticsCategory.Service,
                AnalyticsAction.OnCompleted, "Deactivate service - " + name);
    }

    /**
     * Error events keep the label of the flow they belong to and add the message as an
     * ErrorMessage custom dimension; a fresh event is built per call.
     */
    public static AnalyticsEvent newActivationErrorEvent(String errorMessage, String name) {
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsCategory.Service, AnalyticsAction.OnError,
                "Activate service - " + name);
        event.addCustomDimension(CustomDimension.ErrorMessage, errorMessage);
        return event;
    }

    public static AnalyticsEvent newDeactivationErrorEvent(String errorMessage, String name) {
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsCategory.Service, AnalyticsAction.OnError,
                "Deactivate service - " + name);
        event.addCustomDimension(CustomDimension.ErrorMessage, errorMessage);
        return event;
    }
}
