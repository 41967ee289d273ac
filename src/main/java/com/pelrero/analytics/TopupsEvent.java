/*
 * Builds top-up analytics events that trace a purchase from viewing details through checkout steps
 * 1 and 2 to a completed transaction or an error. Unlike the service events, every product factory
 * here fixes the product type to TOPUP and always attaches commerce data, while the two
 * app-opening clicks are shared constants.
 */
package com.pelrero.analytics;

import com.pelrero.data.product.ProductTypeEnum;

public class TopupsEvent {
    public static final AnalyticsEvent OPEN_REFILL_APP = new AnalyticsEvent(AnalyticsCategory.Topup,
            AnalyticsAction.Click, "Open Fennerel Ladda");
    public static final AnalyticsEvent REFILL_APP_DO_NOT_EXIST = new AnalyticsEvent(AnalyticsCategory.Topup,
            AnalyticsAction.Click, "Open Fennerel Ladda in store");

    public static AnalyticsEvent newViewDetailsEvent(String productId, String name, String detail, double price) {
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsCategory.Topup, AnalyticsAction.Click,
                "View topup details - " + name);

        event.setProductDetailsData(productId, name, detail, ProductTypeEnum.TOPUP, price);
        return event;
    }

    /**
     * Checkout step 1; e.g. the name "100 kr" gives the label "Buy topup - 100 kr".
     */
    public static AnalyticsEvent newInititatedBuyEvent(String productId, String name, String detail, double price) {
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsCategory.Topup,
                AnalyticsAction.Initiated, "Buy topup - " + name);

        event.setCheckoutData(1, productId, name, detail, ProductTypeEnum.TOPUP, price);
        return event;
    }

    /**
     * Confirmation is checkout step 2 and uses a literal action string instead of an
     * AnalyticsAction value.
     */
    public static AnalyticsEvent newConfirmBuyEvent(String productId, String name, String detail, double price) {
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsCategory.Topup,
                "Step 1 - Confirmed purchase", "Buy topup - " + name);

        event.setCheckoutData(2, productId, name, detail, ProductTypeEnum.TOPUP, price);
        return event;
    }

    public static AnalyticsEvent newCompletedBuyEvent(String productId, String name, String detail, double price) {
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsCategory.Topup,
                AnalyticsAction.OnCompleted, "Buy topup - " + name);

        event.setTransactionData(productId, name, detail, ProductTypeEnum.TOPUP, price);
        return event;
    }

    /**
     * The error event takes only the message and name, so it carries no product or price data,
     * just the ErrorMessage dimension.
     */
    public static AnalyticsEvent newBuyErrorEvent(String errorMessage, String name) {
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsCategory.Topup, AnalyticsAction.OnError,
                "Buy topup - " + name);
        event.addCustomDimension(CustomDimension.ErrorMessage, errorMessage);
        return event;
    }
}
