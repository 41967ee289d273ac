/*
 * Screen contract for the invoice list: render its model, or open one invoice's details by id.
 */
package com.pelrero.pages.invoices;

import com.pelrero.mvp.DefaultErrorView;
import com.pelrero.mvp.LoadingView;

public interface InvoicesView extends LoadingView, DefaultErrorView {

    void renderInvoicesModelInView(InvoicesModel invoicesModel);

    void goToInvoiceDetails(String id);
}
