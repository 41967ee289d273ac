package com.pelrero.analytics;

/**
 * Invoice event constants. They are shared instances, so session dimensions added while sending
 * stay on them.
 */
public class InvoicesEvent {

	/**
	 * Copy was clicked to save the OCR number of an invoice.
	 */
	public final static AnalyticsEvent COPY_OCR = new AnalyticsEvent(AnalyticsCategory.Invoice, AnalyticsAction.Click, "Copy OCR-number" );

}
