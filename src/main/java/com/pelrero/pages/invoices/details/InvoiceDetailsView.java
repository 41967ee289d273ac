/*
 * Contract the details presenter drives: show a loaded model, plus loading and error display.
 */
package com.pelrero.pages.invoices.details;

import com.pelrero.mvp.DefaultErrorView;
import com.pelrero.mvp.LoadingView;

public interface InvoiceDetailsView extends LoadingView, DefaultErrorView {
    void showInvoiceDetails(InvoiceDetailsModel invoiceDetailsModel);
}
