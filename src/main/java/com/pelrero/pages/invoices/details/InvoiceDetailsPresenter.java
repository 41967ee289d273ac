/*
 * Loads one invoice's details and hands them to the view. restoreModelFromArguments must run
 * before initialize, because the fetch uses the model's id. When the use case delivers a result,
 * the subscriber maps it to a new model, which replaces the old one, and tells the view to show
 * it. Errors go to a default handler built around this presenter.
 */
package com.pelrero.pages.invoices.details;

import android.os.Bundle;

import com.pelrero.analytics.Analytics;
import com.pelrero.analytics.InvoicesEvent;
import com.pelrero.domain.invoice.details.GetInvoiceDetailsUseCase;
import com.pelrero.domain.invoice.details.InvoiceDetails;
import com.pelrero.mvp.DefaultErrorHandler;
import com.pelrero.mvp.DefaultSubscriber;
import com.pelrero.mvp.Presenter;

import javax.inject.Inject;

public class InvoiceDetailsPresenter extends Presenter<InvoiceDetailsView, InvoiceDetailsModel> {

    private final GetInvoiceDetailsUseCase getInvoiceDetailsUseCase;
    private final InvoiceDetailsModelMapper invoiceDetailsModelMapper;

    @Inject
    InvoiceDetailsPresenter(GetInvoiceDetailsUseCase getInvoiceDetailsUseCase,
                            InvoiceDetailsModelMapper invoiceDetailsModelMapper) {
        this.getInvoiceDetailsUseCase = getInvoiceDetailsUseCase;
        this.invoiceDetailsModelMapper = invoiceDetailsModelMapper;
    }

    @Override
    public void destroy() {
        getInvoiceDetailsUseCase.unsubscribe();
    }

    @Override
    public void initialize(InvoiceDetailsView view) {
        this.view = view;

        getInvoiceDetails();
    }

    @Override
    public void restoreModelFromArguments(Bundle args) {
        restoreModelInstanceState(args, new InvoiceDetailsModel());
    }

    protected void getInvoiceDetails() {
        // With no model there is no id, so nothing is requested and the view is never told to show
        // details.
        if (model != null) {
            getInvoiceDetailsUseCase.execute(new GetInvoiceSubscriber(), model.getId());
        }
    }

    protected void showInvoiceDetailsInView(InvoiceDetails invoiceDetails) {
        // Replaces the restored model, which held only the saved fields, with one built from the
        // full domain data.
        model = invoiceDetailsModelMapper.mapTo(invoiceDetails);
        view.showInvoiceDetails(model);
    }

    public void paymentReferenceCopied() {
        // Assumes the view is an InvoiceDetailsFragment attached to an activity. Any other view
        // type throws ClassCastException.
        Analytics.send(((InvoiceDetailsFragment) view).getActivity().getApplication(), InvoicesEvent.COPY_OCR);
    }

    /* Subscriber classes */
    protected final class GetInvoiceSubscriber extends DefaultSubscriber<InvoiceDetails> {
        public GetInvoiceSubscriber() {
            super(new DefaultErrorHandler(InvoiceDetailsPresenter.this));
        }

        @Override
        public void onNext(InvoiceDetails invoiceDetails) {
            showInvoiceDetailsInView(invoiceDetails);
        }
    }
}
