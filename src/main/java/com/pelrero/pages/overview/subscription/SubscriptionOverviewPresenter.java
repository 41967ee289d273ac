/*
 * Drives the subscription overview screen. It looks up the current subscription's msisdn, loads
 * that subscription's overview, maps it into the shared model, hands it to the view, and turns
 * clicks into view navigation. Loading runs as a chain: loadSubscriptionOverview fetches the
 * msisdn, that subscriber starts the overview request, and that subscriber renders and hides the
 * spinner. initialize must run first because it stores the view that every callback uses and
 * subscribes to name updates, each of which reruns the chain. Topup purchases run separately
 * behind a confirmation step.
 */
package com.pelrero.pages.overview.subscription;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.pelrero.data.product.Product;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.data.tools.Loggers;
import com.pelrero.domain.overview.GetSubscriptionOverviewUseCase;
import com.pelrero.domain.overview.SubscriptionOverview;
import com.pelrero.domain.subscription.GetCurrentSubscriptionUseCase;
import com.pelrero.domain.subscription.settings.profile.GetSubscriptionNameUpdatesUseCase;
import com.pelrero.domain.topup.BuyTopupUseCase;
import com.pelrero.domain.topup.Topup;
import com.pelrero.mvp.DefaultErrorHandler;
import com.pelrero.mvp.DefaultSubscriber;
import com.pelrero.mvp.Presenter;
import com.pelrero.pages.main.settings.Settings;

import javax.inject.Inject;

public class SubscriptionOverviewPresenter
        extends Presenter<SubscriptionOverviewView, SubscriptionOverviewModel> {

    private final GetCurrentSubscriptionUseCase getCurrentSubscriptionUseCase;
    private final GetSubscriptionNameUpdatesUseCase getSubscriptionNameUpdatesUseCase;
    private final GetSubscriptionOverviewUseCase getSubscriptionOverviewUseCase;
    private final BuyTopupUseCase buyTopupUseCase;

    private final SubscriptionOverviewModelMapper subscriptionOverviewModelMapper;

    @Inject
    public SubscriptionOverviewPresenter(GetCurrentSubscriptionUseCase getCurrentSubscriptionUseCase,
                                         GetSubscriptionNameUpdatesUseCase getSubscriptionNameUpdatesUseCase,
                                         GetSubscriptionOverviewUseCase getSubscriptionOverviewUseCase,
                                         BuyTopupUseCase buyTopupUseCase,
                                         SubscriptionOverviewModelMapper subscriptionOverviewModelMapper) {
        this.getCurrentSubscriptionUseCase = getCurrentSubscriptionUseCase;
        this.getSubscriptionNameUpdatesUseCase = getSubscriptionNameUpdatesUseCase;
        this.getSubscriptionOverviewUseCase = getSubscriptionOverviewUseCase;
        this.buyTopupUseCase = buyTopupUseCase;
        this.subscriptionOverviewModelMapper = subscriptionOverviewModelMapper;
    }

    @Override
    public void restoreModelFromArguments(Bundle arguments) {
        restoreModelInstanceState(arguments, new SubscriptionOverviewModel());
    }

    @Override
    public void destroy() {
        // Covers all four use cases, including the name-update subscription started in initialize.
        getCurrentSubscriptionUseCase.unsubscribe();
        getSubscriptionOverviewUseCase.unsubscribe();
        getSubscriptionNameUpdatesUseCase.unsubscribe();
        buyTopupUseCase.unsubscribe();
    }

    @Override
    public void initialize(SubscriptionOverviewView view) {
        this.view = view;
        // Every Subscription emitted here triggers a fresh msisdn lookup and overview load, so a
        // renamed subscription is redrawn without a manual refresh.
        getSubscriptionNameUpdatesUseCase.execute(new GetSubscriptionNameUpdatesSubscriber());
    }

    private void showViewLoading() {
        view.showLoading();
    }

    private void hideViewLoading() {
        view.hideLoading();
    }

    public void loadSubscriptionOverview() {
        showViewLoading();
        getCurrentSubscription();
    }

    private void getCurrentSubscription() {
        // Drops the previous subscription first, so repeated triggers such as a load followed by a
        // name update leave only the latest subscriber attached.
        getCurrentSubscriptionUseCase.unsubscribe();
        getCurrentSubscriptionUseCase.execute(new GetCurrentSubscriptionSubscriber());
    }

    private void getSubscriptionOverview(String msisdn) {
        // Shows the spinner here because this path can also start from a name update, which never
        // went through loadSubscriptionOverview. GetSubscriptionOverviewSubscriber hides it on
        // completion or error.
        showViewLoading();
        getSubscriptionOverviewUseCase.unsubscribe();
        getSubscriptionOverviewUseCase.execute(new GetSubscriptionOverviewSubscriber(), msisdn);
    }

    private void showSubscriptionInView(SubscriptionOverview subscriptionOverview) {
        // Replaces the model rather than updating it, so getSubscriptionOverviewModel and the
        // msisdn-based click handlers read the latest mapped overview.
        model = subscriptionOverviewModelMapper.mapFrom(subscriptionOverview);
        view.renderSubscriptionOverview(model);
    }

    public SubscriptionOverviewModel getSubscriptionOverviewModel() {
        return model;
    }

    public void overviewBalanceClicked(String msisdn) {
        view.goToBalanceDetails(msisdn);
    }

    public void refreshSubscriptionOverview() {
        getSubscriptionOverviewUseCase.unsubscribe();
        // Reloads for the msisdn already held in the model, passing true as an extra argument.
        // Unlike getSubscriptionOverview, it does not show the spinner first, but the subscriber
        // still hides loading when it ends.
        getSubscriptionOverviewUseCase.execute(new GetSubscriptionOverviewSubscriber(), model.getMsisdn(), true);
    }

    public void prepaidLoadingsButtonClicked() {
        view.goToPrepaidLoadings(model.getMsisdn());
    }

    public void buyReactiveTopup(Topup topup) {
        // Only asks the view to confirm. The purchase itself starts in onBuyTopupOkClicked once
        // the user accepts.
        view.showConfirmBuyTopup(topup);
    }

    public void onBuyTopupOkClicked(final Topup topup) {
        // Uses a purchase-specific indicator, separate from the overview spinner, which
        // BuyTopupSubscriber hides on completion or error.
        view.showPurchaseTopupLoading();
        buyTopupUseCase.execute(new BuyTopupSubscriber(), topup.getId());
    }

    private void hideViewPurchasingTopup() {
        view.hidePurchaseTopupLoading();
    }

    private void onPurchaseSuccess(Product product) {
        view.showTopupPurchased();
    }

    public void quotaClicked(Integer quota) {
        view.goToQuotaDetails(model.getMsisdn(), quota);
    }

    public void buyMoreDataClicked() {
        view.goToTopupsTab();
    }

    public void dailyDataEmptyReadMoreClicked() {
        view.goToTopupsTab();
    }

    public void infoListItemReadMoreClicked() {
        view.goToTopupsTab();
    }

    public void settingsLinkClicked() {
        // Builds Settings from the model's msisdn and from its subscription's alias, color and
        // favorite flag, so it relies on an overview having been mapped into the model.
        Settings settings = new Settings(model.getMsisdn(), model.getSubscription().getAlias(), model.getSubscription().getColor(), model
                .getSubscription().getFavorite());
        view.goToSettings(settings);
    }

    /**
     * Receives the current subscription's msisdn. A non-empty value continues to the overview
     * request, while an empty or null value ends the chain and only hides the spinner.
     */
    private final class GetCurrentSubscriptionSubscriber extends DefaultSubscriber<String> {

        public GetCurrentSubscriptionSubscriber() {
            super(new DefaultErrorHandler(SubscriptionOverviewPresenter.this));
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            Loggers._lifecycle.info(Log.getStackTraceString(e));
            hideViewLoading();
        }

        @Override
        public void onNext(String msisdn) {
            if (!TextUtils.isEmpty(msisdn)) {
                getSubscriptionOverview(msisdn);
            } else {
                hideViewLoading();
            }
        }
    }

    /**
     * Renders each emitted overview and hides the spinner on completion or error, so the view
     * leaves its loading state whichever way the request ends.
     */
    private final class GetSubscriptionOverviewSubscriber extends DefaultSubscriber<SubscriptionOverview> {

        public GetSubscriptionOverviewSubscriber() {
            super(new DefaultErrorHandler(SubscriptionOverviewPresenter.this));
        }

        @Override
        public void onComplete() {
            hideViewLoading();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            Loggers._lifecycle.info(Log.getStackTraceString(e));
            hideViewLoading();
        }

        @Override
        public void onNext(SubscriptionOverview subscriptionOverview) {
            super.onNext(subscriptionOverview);
            showSubscriptionInView(subscriptionOverview);
        }
    }

    /**
     * Ignores the emitted Subscription's content and uses it only as a signal to reload from
     * scratch.
     */
    private final class GetSubscriptionNameUpdatesSubscriber extends DefaultSubscriber<Subscription> {


        public GetSubscriptionNameUpdatesSubscriber() {
            super(new DefaultErrorHandler(SubscriptionOverviewPresenter.this));
        }

        @Override
        public void onNext(Subscription subscription) {
            getCurrentSubscription();
        }
    }

    /**
     * Reports success for each emitted Product and clears the purchase indicator when the request
     * completes or fails.
     */
    private final class BuyTopupSubscriber extends DefaultSubscriber<Product> {

        public BuyTopupSubscriber() {
            super(new DefaultErrorHandler(SubscriptionOverviewPresenter.this));
        }

        @Override
        public void onComplete() {
            super.onComplete();
            hideViewPurchasingTopup();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            hideViewPurchasingTopup();
        }

        @Override
        public void onNext(Product product) {
            onPurchaseSuccess(product);
        }
    }
}
