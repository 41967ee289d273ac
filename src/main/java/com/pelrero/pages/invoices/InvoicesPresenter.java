/*
 * Runs the invoices page in two asynchronous steps. It first fetches the current subscription id,
 * then fetches that subscription's invoices, maps the result into the page model and hands it to
 * the view. Load and refresh both start again from the first step. initialize must set the view
 * before loading, since the subscribers call showLoading, hideLoading and render on it; destroy
 * unsubscribes both use cases.
 */
package com.pelrero.pages.invoices;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.pelrero.data.tools.Loggers;
import com.pelrero.domain.invoice.GetInvoicesUseCase;
import com.pelrero.domain.invoice.InvoicesInfo;
import com.pelrero.domain.subscription.GetCurrentSubscriptionUseCase;
import com.pelrero.mvp.DefaultErrorHandler;
import com.pelrero.mvp.DefaultSubscriber;
import com.pelrero.mvp.Presenter;

import javax.inject.Inject;

public class InvoicesPresenter extends Presenter<InvoicesView, InvoicesModel> {

    @NonNull
    private final GetCurrentSubscriptionUseCase getCurrentSubscriptionUseCase;

    @NonNull
    private final GetInvoicesUseCase getInvoicesUseCase;

    @NonNull
    private final InvoicesModelMapper invoicesModelMapper;

    @Inject
    public InvoicesPresenter(@NonNull GetCurrentSubscriptionUseCase getCurrentSubscriptionUseCase,
                             @NonNull GetInvoicesUseCase getInvoicesUseCase,
                             @NonNull InvoicesModelMapper invoicesModelMapper) {
        this.getCurrentSubscriptionUseCase = getCurrentSubscriptionUseCase;
        this.getInvoicesUseCase = getInvoicesUseCase;
        this.invoicesModelMapper = invoicesModelMapper;
    }

    @Override
    public void destroy() {
        this.getCurrentSubscriptionUseCase.unsubscribe();
        this.getInvoicesUseCase.unsubscribe();
    }

    @Override
    public void initialize(InvoicesView view) {
        this.view = view;
    }

    public void loadInvoices() {
        getCurrentSubscription();

    }

    public void refreshInvoices() {
        getCurrentSubscription();
    }

    /**
     * The subscription use case is unsubscribed before each execute, so load and refresh take the
     * same restart path.
     */
    private void getCurrentSubscription() {
        this.getCurrentSubscriptionUseCase.unsubscribe();
        this.getCurrentSubscriptionUseCase.execute(new GetCurrentSubscriptionSubscriber());
    }

    /**
     * A null or empty id ends the chain quietly: no loading indicator is shown and no invoice
     * request is made.
     */
    protected void getInvoices(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        this.view.showLoading();

        this.getInvoicesUseCase.execute(new GetInvoicesSubscriber(), id);
    }

    private void showInvoicesInView(InvoicesInfo invoicesInfo) {
        // The mapped result replaces the whole model before rendering, and this is the model the
        // fragment reads when it rebuilds its rows.
        model = invoicesModelMapper.mapTo(invoicesInfo);
        this.view.renderInvoicesModelInView(model);
    }

    public void invoiceClicked(@NonNull final InvoiceInfoModel invoice) {
        view.goToInvoiceDetails(invoice.getId());
    }

    @Override
    public void restoreModelFromArguments(Bundle arguments) {

    }

    private final class GetCurrentSubscriptionSubscriber extends DefaultSubscriber<String> {

        public GetCurrentSubscriptionSubscriber() {
            super(new DefaultErrorHandler(InvoicesPresenter.this));
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            Loggers._lifecycle.info(Log.getStackTraceString(e));
            // When the first step fails, the invoice step never runs to hide the indicators, so
            // they are hidden here.
            InvoicesPresenter.this.view.hideLoading();
        }

        @Override
        public void onNext(String id) {
            getInvoices(id);
        }
    }

    private final class GetInvoicesSubscriber extends DefaultSubscriber<InvoicesInfo> {
        GetInvoicesSubscriber() {
            super(new DefaultErrorHandler(InvoicesPresenter.this));
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // Loading is hidden on both completion and error, so either way of ending clears the
            // indicators.
            InvoicesPresenter.this.view.hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            InvoicesPresenter.this.view.hideLoading();
        }

        @Override
        public void onNext(InvoicesInfo invoicesInfo) {
            super.onNext(invoicesInfo);
            InvoicesPresenter.this.showInvoicesInView(invoicesInfo);
        }
    }

}
