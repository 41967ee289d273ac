/*
 * Drives the topup details screen by loading one topup, rendering it and running a
 * confirm-then-buy flow, with analytics events sent at each stage. The presenter's model supplies
 * the id to load, is replaced by the mapped topup once it arrives, and then feeds the name,
 * product id and fee to the buy flow and its events. Results come back through the two inner
 * subscribers, which call into the view and the presenter's private helpers. The model must be
 * restored before initialize, and destroy unsubscribes both use cases.
 */
package com.pelrero.pages.topups.details;

import android.os.Bundle;

import com.pelrero.analytics.Analytics;
import com.pelrero.analytics.AnalyticsListName;
import com.pelrero.analytics.ServiceAggregatorEvent;
import com.pelrero.analytics.TopupsEvent;
import com.pelrero.data.product.Product;
import com.pelrero.domain.topup.BuyTopupUseCase;
import com.pelrero.domain.topup.GetTopupUseCase;
import com.pelrero.domain.topup.Topup;
import com.pelrero.mvp.DefaultErrorHandler;
import com.pelrero.mvp.DefaultSubscriber;
import com.pelrero.mvp.Presenter;

import javax.inject.Inject;

public class TopupDetailsPresenter extends Presenter<TopupDetailsView, TopupDetailsModel> {

    private BuyTopupUseCase buyTopupUseCase;
    private GetTopupUseCase getTopupUseCase;

    private TopupDetailsModelMapper topupDetailsModelMapper;

    //region Construction
    @Inject
    TopupDetailsPresenter(GetTopupUseCase getTopupUseCase, BuyTopupUseCase buyTopupUseCase, TopupDetailsModelMapper topupDetailsModelMapper) {
        this.getTopupUseCase = getTopupUseCase;
        this.buyTopupUseCase = buyTopupUseCase;
        this.topupDetailsModelMapper = topupDetailsModelMapper;
    }
    //endregion

    //region Presenter
    @Override
    public void restoreModelFromArguments(Bundle args) {
        // Starts from a fresh TopupDetailsModel. initialize reads model.getId(), so this restore
        // has to happen before initialize is called.
        restoreModelInstanceState(args, new TopupDetailsModel());
    }

    @Override
    public void initialize(TopupDetailsView view) {
        // The view is stored before the load starts because both subscribers render into it and
        // pass it to Analytics.send.
        this.view = view;

        getTopup(model.getId());
    }

    @Override
    public void destroy() {
        // Unsubscribing both use cases stops a pending load or purchase from calling back into a
        // view that is being torn down.
        getTopupUseCase.unsubscribe();
        buyTopupUseCase.unsubscribe();
    }

    //endregion

    //region GetTopup
    private void getTopup(String id) {
        getTopupUseCase.execute(new GetTopupSubscriber(), id);
    }

    private void showTopupInView(Topup topup) {
        // The loaded model replaces the restored one, so later buy clicks use the id, name,
        // product id and fee of the loaded topup.
        model = topupDetailsModelMapper.toTopupDetailsModel(topup);
        view.renderTopupDetails(model);
    }
    //endregion

    //region BuyTopup
    public void onBuyTopupClicked() {
        // Only asks for confirmation. The purchase itself starts in onBuyTopupOkClicked.
        view.showConfirmBuyTopup(model.getName());
        Analytics.send(view, TopupsEvent.newInititatedBuyEvent(AnalyticsListName.AllTopups.toString(), model.getName(), model.getProductId(), model.getActivationFee()));
    }

    public void onBuyTopupOkClicked() {
        // Loading is shown before the purchase starts. BuyTopupSubscriber hides it in onComplete
        // on success, or through onPurchaseFailed on error.
        view.showLoading();
        buyTopupUseCase.execute(new BuyTopupSubscriber(), model.getId());

        Analytics.send(view, TopupsEvent.newConfirmBuyEvent(AnalyticsListName.AllTopups.toString(), model.getName(), model.getProductId(), model.getActivationFee()));
        Analytics.send(view, ServiceAggregatorEvent.TOPUP_PUT_INITIATED);

    }

    protected void onPurchaseFailed(Throwable error) {
        Analytics.send(view, TopupsEvent.newBuyErrorEvent("Error purchasing popup", model.getName()));
        hideViewLoading();
    }

    private void hideViewLoading() {
        view.hideLoading();
    }

    private void onPurchaseSuccess(String productId) {
        view.showTopupPurchased();
    }
    //endregion

    //region Subscribers
    private final class GetTopupSubscriber extends DefaultSubscriber<Topup> {

        public GetTopupSubscriber() {
            // Errors from the load go to a DefaultErrorHandler bound to this presenter. This class
            // adds no load-specific error handling.
            super(new DefaultErrorHandler(TopupDetailsPresenter.this));
        }

        @Override
        public void onNext(Topup product) {
            // The view is rendered first. The analytics values below are read from the topup
            // argument, not from the model.
            showTopupInView(product);
            Analytics.send(view, TopupsEvent.newViewDetailsEvent(AnalyticsListName.AllTopups.toString(), product.getName(), product.getProductId(), product.getActivationFee()));
            Analytics.send(view, ServiceAggregatorEvent.TOPUP_GET_INITIATED);
        }
    }

    private final class BuyTopupSubscriber extends DefaultSubscriber<Product> {

        public BuyTopupSubscriber() {
            super(new DefaultErrorHandler(TopupDetailsPresenter.this));
        }

        @Override
        public void onComplete() {
            // The parent completion handling runs first, then the loading indicator is hidden.
            super.onComplete();
            hideViewLoading();
        }

        @Override
        public void onNext(Product order) {
            onPurchaseSuccess(order.getProductId());
            // The event fields come from the current model, not from the returned Product.
            Analytics.send(view, TopupsEvent.newCompletedBuyEvent(AnalyticsListName.AllTopups.toString(), model.getName(), model.getProductId(), model.getActivationFee()));
            Analytics.send(view, ServiceAggregatorEvent.TOPUP_PUT_COMPLETED);
        }

        @Override
        public void onError(Throwable throwable) {
            // Default error handling runs first, then two error events are sent, and
            // onPurchaseFailed hides loading.
            super.onError(throwable);
            Analytics.send(view, TopupsEvent.newBuyErrorEvent("Error purchasing topup", model.getName()));
            Analytics.send(view, ServiceAggregatorEvent.topUpPutError("Error purchasing topup"));
            onPurchaseFailed(throwable);
        }
    }
    //endregion
}
