/*
 * Drives the top-ups screen by chaining two loads: initialize stores the view and fetches the
 * current subscription id, that id is used to fetch the top-ups, and the result is mapped into the
 * model and rendered. Buying always works on the model's recommended top-up. buyRecommendedTopup
 * asks the view for confirmation, onBuyTopupOkClicked starts the purchase, and BuyTopupSubscriber
 * reports the outcome back to the view while sending analytics events. The three use cases hold
 * the pending requests, and destroy unsubscribes each of them.
 */
package com.pelrero.pages.topups;

import android.os.Bundle;

import com.pelrero.analytics.Analytics;
import com.pelrero.analytics.AnalyticsListName;
import com.pelrero.analytics.ServiceAggregatorEvent;
import com.pelrero.analytics.TopupsEvent;
import com.pelrero.data.product.Product;
import com.pelrero.domain.subscription.GetCurrentSubscriptionUseCase;
import com.pelrero.domain.topup.BuyTopupUseCase;
import com.pelrero.domain.topup.GetTopupsUseCase;
import com.pelrero.domain.topup.Topups;
import com.pelrero.mvp.DefaultErrorHandler;
import com.pelrero.mvp.DefaultSubscriber;
import com.pelrero.mvp.Presenter;

import javax.inject.Inject;

public class TopupsPresenter extends Presenter<TopupsView, TopupsModel> {

    private final GetCurrentSubscriptionUseCase getCurrentSubscriptionUseCase;
    private final GetTopupsUseCase getTopupsUseCase;
    private final TopupsModelMapper topupsModelMapper;
    private final BuyTopupUseCase buyTopupUseCase;

    @Inject
    TopupsPresenter(GetCurrentSubscriptionUseCase getCurrentSubscriptionUseCase,
                    GetTopupsUseCase getTopupsUseCase,
                    BuyTopupUseCase buyTopupUseCase,
                    TopupsModelMapper topupsModelMapper) {
        this.getCurrentSubscriptionUseCase = getCurrentSubscriptionUseCase;
        this.getTopupsUseCase = getTopupsUseCase;
        this.topupsModelMapper = topupsModelMapper;
        this.buyTopupUseCase = buyTopupUseCase;
    }

    /**
     * Unsubscribes all three use cases, so no pending load or purchase keeps calling back into
     * this presenter after the screen goes away.
     */
    @Override
    public void destroy() {
        this.getCurrentSubscriptionUseCase.unsubscribe();
        this.getTopupsUseCase.unsubscribe();
        this.buyTopupUseCase.unsubscribe();
    }

    /**
     * The view must be assigned before the fetch starts, because the subscriber callbacks render
     * straight into it.
     */
    @Override
    public void initialize(TopupsView view) {
        this.view = view;
        getCurrentSubscription();
    }

    @Override
    public void restoreModelFromArguments(Bundle arguments) {
        // Starts from an empty TopupsModel and lets restoreModelInstanceState fill it from the
        // arguments bundle.
        restoreModelInstanceState(arguments, new TopupsModel());
    }

    private void getCurrentSubscription() {
        // Drops any earlier subscription before executing again, so only the latest request feeds
        // getTopups.
        getCurrentSubscriptionUseCase.unsubscribe();
        getCurrentSubscriptionUseCase.execute(new GetCurrentSubscriptionSubscriber());
    }

    /**
     * Second step of the load chain, called with the id emitted by
     * GetCurrentSubscriptionSubscriber.
     */
    private void getTopups(String id) {
        getTopupsUseCase.execute(new GetTopupsSubscriber(), id);
    }

    /**
     * Replaces the whole model with the mapped result, so the purchase methods use the recommended
     * top-up from the latest load. Loading is hidden only after rendering.
     */
    private void showTopupsInView(Topups topups) {
        model = topupsModelMapper.toTopupsModel(topups);
        view.renderTopups(model);
        view.hideLoading();
    }

    /**
     * Requires a loaded model with a recommended top-up. Nothing is bought here; the purchase
     * waits for the user's confirmation, which arrives through onBuyTopupOkClicked.
     */
    public void buyRecommendedTopup() {
        view.showConfirmBuyTopup(model.getRecommendedTopup().getName());
        Analytics.send(view, TopupsEvent.newInititatedBuyEvent(AnalyticsListName.PromotedTopups.toString(), model.getRecommendedTopup().getName(), model.getRecommendedTopup().getProductId(), model.getRecommendedTopup().getActivationFee()));
    }

    /**
     * The purchase request uses the recommended top-up's id, while analytics use its name, product
     * id and activation fee. The progress shown here is hidden again by BuyTopupSubscriber, either
     * on completion or on error.
     */
    public void onBuyTopupOkClicked() {
        view.showPurchasingTopup();
        buyTopupUseCase.execute(new BuyTopupSubscriber(), this.model.getRecommendedTopup().getId());
        Analytics.send(view, TopupsEvent.newConfirmBuyEvent(AnalyticsListName.PromotedTopups.toString(), model.getRecommendedTopup().getName(), model.getRecommendedTopup().getProductId(), model.getRecommendedTopup().getActivationFee()));
        Analytics.send(view, ServiceAggregatorEvent.TOPUP_PUT_INITIATED);
    }

    protected void onPurchaseFailed(Throwable e) {
        hideViewPurchasingTopup();
    }

    private void hideViewPurchasingTopup() {
        view.hidePurchasingTopup();
    }

    private void onPurchaseSuccess(String topupId) {
        view.showTopupPurchased();
    }

    /**
     * Hands the loaded top-ups to showTopupsInView. Errors go to a DefaultErrorHandler built
     * around this presenter.
     */
    private final class GetTopupsSubscriber extends DefaultSubscriber<Topups> {
        public GetTopupsSubscriber() {
            super(new DefaultErrorHandler(TopupsPresenter.this));
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onNext(Topups topups) {
            super.onNext(topups);
            showTopupsInView(topups);
        }
    }

    /**
     * Receives the current subscription id and chains straight into getTopups with it.
     */
    private final class GetCurrentSubscriptionSubscriber extends DefaultSubscriber<String> {

        public GetCurrentSubscriptionSubscriber() {
            super(new DefaultErrorHandler(TopupsPresenter.this));
        }

        @Override
        public void onNext(String id) {
            getTopups(id);
        }
    }

    /**
     * Purchase callbacks. onNext shows the purchased message and logs completion. onComplete hides
     * the progress indicator. onError hides it through onPurchaseFailed and logs the failure
     * against the recommended top-up's name.
     */
    private final class BuyTopupSubscriber extends DefaultSubscriber<Product> {

        public BuyTopupSubscriber() {
            super(new DefaultErrorHandler(TopupsPresenter.this));
        }

        @Override
        public void onComplete() {
            super.onComplete();

            hideViewPurchasingTopup();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);

            onPurchaseFailed(e);
            Analytics.send(view, TopupsEvent.newBuyErrorEvent("Error purchasing topup", model.getRecommendedTopup().getName()));
            Analytics.send(view, ServiceAggregatorEvent.topUpPutError("Error purchasing topup"));
        }

        @Override
        public void onNext(Product product) {
            onPurchaseSuccess(product.getProductId());
            Analytics.send(view, TopupsEvent.newCompletedBuyEvent(AnalyticsListName.PromotedTopups.toString(), model.getRecommendedTopup().getName(), model.getRecommendedTopup().getProductId(), model.getRecommendedTopup().getActivationFee()));
            Analytics.send(view, ServiceAggregatorEvent.TOPUP_PUT_COMPLETED);

        }
    }

    /**
     * Navigation only; the details page receives just the top-up id.
     */
    public void topupClicked(TopupModel topupModel) {
        view.goToTopupDetailsPage(topupModel.getId());
    }

    public void prepaidAppReferralLinkClicked() {
        view.goToPrepaidApp();
    }
}
