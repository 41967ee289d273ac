/*
 * Supplies request-category analytics events that mark when backend calls start, finish or fail,
 * labelled by the request path or by an HTTP method and path. Start and finish events are shared
 * static instances. Each error factory instead builds a fresh event on every call and attaches the
 * caller's message as an ErrorMessage custom dimension, so no two error events share their
 * dimensions.
 */
package com.pelrero.analytics;

public class ServiceAggregatorEvent {
    public static final AnalyticsEvent SAVE_ALIAS_INITIATED =
            new AnalyticsEvent(AnalyticsCategory.Request, AnalyticsAction.Initiated, "subscription/updateAlias");
    public static final AnalyticsEvent SAVE_ALIAS_COMPLETED =
            new AnalyticsEvent(AnalyticsCategory.Request, AnalyticsAction.OnCompleted, "subscription/updateAlias");
    public static final AnalyticsEvent PASSWORD_INITIATED =
            new AnalyticsEvent(AnalyticsCategory.Request, AnalyticsAction.Initiated, "auth/basic");
    public static final AnalyticsEvent PASSWORD_COMPLETED =
            new AnalyticsEvent(AnalyticsCategory.Request, AnalyticsAction.OnCompleted, "auth/basic");
    /**
     * Only an initiated event exists for logout; no completed or error event is defined here for
     * it.
     */
    public static final AnalyticsEvent LOGOUT_INITIATED =
            new AnalyticsEvent(AnalyticsCategory.Request, AnalyticsAction.Initiated, "auth/logout");
    public static final AnalyticsEvent BANKID_INITIATED =
            new AnalyticsEvent(AnalyticsCategory.Request, AnalyticsAction.Initiated, "auth/bankId");
    public static final AnalyticsEvent BANKID_COMPLETED =
            new AnalyticsEvent(AnalyticsCategory.Request, AnalyticsAction.OnCompleted, "auth/bankId");
    /**
     * The top-up GET has only an initiated event; its label names the method as well as the path,
     * unlike the auth and subscription labels.
     */
    public static final AnalyticsEvent TOPUP_GET_INITIATED =
            new AnalyticsEvent(AnalyticsCategory.Request, AnalyticsAction.Initiated, "GET - products/cms");
    public static final AnalyticsEvent TOPUP_PUT_INITIATED =
            new AnalyticsEvent(AnalyticsCategory.Request, AnalyticsAction.Initiated, "PUT - products");
    public static final AnalyticsEvent TOPUP_PUT_COMPLETED =
            new AnalyticsEvent(AnalyticsCategory.Request, AnalyticsAction.OnCompleted, "PUT - products");
    /**
     * Service deactivation uses the same category, action and label as the top-up PUT events
     * above, so the two are identical in their values once logged.
     */
    public static final AnalyticsEvent SERVICE_DE_ACTIVATION_INITIATED =
            new AnalyticsEvent(AnalyticsCategory.Request, AnalyticsAction.Initiated, "PUT - products");
    public static final AnalyticsEvent SERVICE_DE_ACTIVATION_COMPLETED =
            new AnalyticsEvent(AnalyticsCategory.Request, AnalyticsAction.OnCompleted, "PUT - products");

    /**
     * Error factories repeat the label of the matching initiated and completed constants, e.g.
     * saveAliasError("timeout") yields Request, OnError, "subscription/updateAlias" with
     * ErrorMessage set to "timeout".
     */
    public static AnalyticsEvent saveAliasError(String errorMessage) {
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsCategory.Request,
                AnalyticsAction.OnError, "subscription/updateAlias");
        event.addCustomDimension(CustomDimension.ErrorMessage, errorMessage);
        return event;
    }

    public static AnalyticsEvent passwordError(String errorMessage) {
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsCategory.Request,
                AnalyticsAction.OnError, "auth/basic");
        event.addCustomDimension(CustomDimension.ErrorMessage, errorMessage);
        return event;
    }

    public static AnalyticsEvent bankIdError(String errorMessage) {
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsCategory.Request,
                AnalyticsAction.OnError, "auth/bankId");
        event.addCustomDimension(CustomDimension.ErrorMessage, errorMessage);
        return event;
    }

    public static AnalyticsEvent topUpPutError(String errorMessage) {
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsCategory.Request,
                AnalyticsAction.OnError, "PUT - products");
        event.addCustomDimension(CustomDimension.ErrorMessage, errorMessage);
        return event;
    }

    /**
     * Builds the same category, action and label as topUpPutError; only the calling context
     * separates them.
     */
    public static AnalyticsEvent serviceDe_ActivationError(String errorMessage) {
        AnalyticsEvent event = new AnalyticsEvent(AnalyticsCategory.Request,
                AnalyticsAction.OnError, "PUT - products");
        event.addCustomDimension(CustomDimension.ErrorMessage, errorMessage);
        return event;
    }
}
