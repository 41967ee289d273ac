/*
 * Shared LoginEvent constants for BankID login on the same device and on another device. Each
 * device has Initiated, Completed and Error steps, and another device also has a
 * written-identity-number step. The two factory methods attach an error message to the Error
 * constants.
 */
package com.pelrero.analytics;

public class BankIdLoginEvent {

	private static final String SAME_DEVICE_BANK_ID_LABEL = "BankID on same device";
	public static final AnalyticsEvent SAME_DEVICE_INITIATED = new LoginEvent(AnalyticsCategory.Login, AnalyticsAction.Initiated, SAME_DEVICE_BANK_ID_LABEL);
	public static final AnalyticsEvent SAME_DEVICE_COMPLETED = new LoginEvent(AnalyticsCategory.Login, AnalyticsAction.OnCompleted, SAME_DEVICE_BANK_ID_LABEL);
	private static final AnalyticsEvent SAME_DEVICE_ERROR = new LoginEvent(AnalyticsCategory.Login, AnalyticsAction.OnError, SAME_DEVICE_BANK_ID_LABEL);

	/**
	 * Must stay declared above the constants that read it: static fields initialize in order, and
	 * the qualified reads below would see null if it came later.
	 */
	private static String OTHER_DEVICE_BANK_ID_LABEL = "BankID on other device";
	public static final AnalyticsEvent OTHER_DEVICE_INITIATED = new LoginEvent(AnalyticsCategory.Login, AnalyticsAction.Initiated, BankIdLoginEvent.OTHER_DEVICE_BANK_ID_LABEL);
	public static final AnalyticsEvent OTHER_DEVICE_WROTE_SSN = new LoginEvent(AnalyticsCategory.Login, "Step 1 - Written personal identity number", OTHER_DEVICE_BANK_ID_LABEL);
	public static final AnalyticsEvent OTHER_DEVICE_COMPLETED = new LoginEvent(AnalyticsCategory.Login, AnalyticsAction.OnCompleted, BankIdLoginEvent.OTHER_DEVICE_BANK_ID_LABEL);
	private static final AnalyticsEvent OTHER_DEVICE_ERROR = new LoginEvent(AnalyticsCategory.Login, AnalyticsAction.OnError, BankIdLoginEvent.OTHER_DEVICE_BANK_ID_LABEL);

	public static AnalyticsEvent newOtherDeviceErrorEvent(String error) {
		// Returns the shared OTHER_DEVICE_ERROR object itself. The ErrorMessage set here replaces
		// any earlier one and stays on that object for every later send.
		AnalyticsEvent event = OTHER_DEVICE_ERROR;
		event.addCustomDimension( CustomDimension.ErrorMessage, error );
		return event;
	}

	public static AnalyticsEvent newSameDeviceErrorEvent(String error) {
		AnalyticsEvent event = SAME_DEVICE_ERROR;
		event.addCustomDimension( CustomDimension.ErrorMessage, error );
		return event;
	}

}
