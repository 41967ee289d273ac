/*
 * Runs the main screen. It loads subscriptions through three use cases, maps them into rows on
 * MainModel, and tracks the selected msisdn, pushing that choice to the view and to Session.
 * initialize must come first, because it stores the view and starts listening for name updates.
 * Results arrive through inner subscribers, whose onNext calls the private handlers; destroy
 * unsubscribes all three use cases. Tab and picker clicks go straight to the view, some with an
 * analytics event.
 */
package com.pelrero.pages.main;

import android.os.Bundle;

import com.pelrero.analytics.Analytics;
import com.pelrero.analytics.SubscriptionPickerEvent;
import com.pelrero.data.common.Session;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.domain.subscription.GetAllSubscriptionsUseCase;
import com.pelrero.domain.subscription.GetUpdatedSubscriptionsUseCase;
import com.pelrero.domain.subscription.settings.profile.GetSubscriptionNameUpdatesUseCase;
import com.pelrero.mvp.DefaultErrorHandler;
import com.pelrero.mvp.DefaultSubscriber;
import com.pelrero.mvp.Presenter;
import com.pelrero.pages.main.settings.Settings;

import java.util.List;

import javax.inject.Inject;

public class MainPresenter extends Presenter<MainView, MainModel> {

    private final GetSubscriptionNameUpdatesUseCase getSubscriptionNameUpdatesUseCase;
    private final GetAllSubscriptionsUseCase getAllSubscriptionsUseCase;
    private final GetUpdatedSubscriptionsUseCase getUpdatedSubscriptionsUseCase;
    private final AvailableSubscriptionModelMapper availableSubscriptionModelMapper;

    @Inject
    MainPresenter(GetSubscriptionNameUpdatesUseCase getSubscriptionNameUpdatesUseCase,
                  GetAllSubscriptionsUseCase getAllSubscriptionsUseCase,
                  GetUpdatedSubscriptionsUseCase getUpdatedSubscriptionsUseCase,
                  AvailableSubscriptionModelMapper availableSubscriptionModelMapper) {

        this.getSubscriptionNameUpdatesUseCase = getSubscriptionNameUpdatesUseCase;
        this.getAllSubscriptionsUseCase = getAllSubscriptionsUseCase;
        this.getUpdatedSubscriptionsUseCase = getUpdatedSubscriptionsUseCase;
        this.availableSubscriptionModelMapper = availableSubscriptionModelMapper;
    }

    @Override
    public void destroy() {
        // Stops all three streams so that no later onNext reaches the view.
        getSubscriptionNameUpdatesUseCase.unsubscribe();
        getAllSubscriptionsUseCase.unsubscribe();
        getUpdatedSubscriptionsUseCase.unsubscribe();
    }

    @Override
    public void initialize(MainView view) {
        this.view = view;
        // Only the name-update stream starts here; the list loads wait for
        // updateAvailableSubscriptions or for the picker to open.
        getSubscriptionNameUpdatesUseCase.execute(new GetSubscriptionNameUpdatesSubscriber());
    }

    @Override
    public void restoreModelFromArguments(Bundle args) {
        restoreModelInstanceState(args, new MainModel());
    }

    public void updateAvailableSubscriptions() {
        // Passes true, whereas opening the picker passes false; the result goes to
        // availableSubscriptionsUpdated.
        getUpdatedSubscriptionsUseCase.execute(new GetUpdatedSubscriptions(), true);
    }

    /**
     * Rebuilds the row list, then chooses the selection. The stored msisdn is kept if a row still
     * has it; otherwise the first row is chosen, and nothing is chosen if the list is empty.
     * Example: with B selected and new rows [A, C], A becomes selected.
     */
    private void availableSubscriptionsUpdated(List<Subscription> subscriptions) {
        model.setAvailableSubscriptions(availableSubscriptionModelMapper.mapTo(subscriptions));

        if (model.getSelectedMsisdn() != null) {
            AvailableSubscriptionModel availableSubscription = getAvailableSubscription(model.getSelectedMsisdn());

            if (availableSubscription != null)
                updateSelectedAvailableSubscriptionInView(availableSubscription);
            else {
                if(!model.getAvailableSubscriptions().isEmpty())
                    updateSelectedAvailableSubscriptionInView(model.getAvailableSubscriptions().get(0));
            }
        } else {
            if(!model.getAvailableSubscriptions().isEmpty())
                updateSelectedAvailableSubscriptionInView(model.getAvailableSubscriptions().get(0));
        }

        // The bottom bar always uses the first raw subscription, whatever row is selected. For
        // example, with B selected out of [A, B], the bar gets A.
        if (!subscriptions.isEmpty())
            view.updateBottomBar(subscriptions.get(0));

        // Runs even when the list is empty, so every refresh selects the overview tab.
        view.selectOverviewTab();
    }

    /**
     * Linear search that returns the first row whose msisdn equals the argument, or null if none
     * does.
     */
    private AvailableSubscriptionModel getAvailableSubscription(String msisdn) {
        for (AvailableSubscriptionModel model : model.getAvailableSubscriptions()) {
            if (model.getMsisdn().equals(msisdn))
                return model;
        }
        return null;
    }

    /**
     * This is the only tab handler that checks for a view; the others assume initialize has run.
     */
    public void overviewTabClicked() {
        if(view != null) {
            view.navigateToOverviewPage();
        }
    }

    public void invoicesTabClicked() {
        view.navigateToInvoicesPage();
    }

    public void topupsTabClicked() {
        view.navigateToTopupsPage();
    }

    public void servicesTabClicked() {
        view.navigateToServicesPage();
    }

    public void moreTabClicked() {
        view.navigateToMorePage();
    }

    /**
     * Expanded means the picker is open, so this closes it. Otherwise the list is fetched, and the
     * picker is shown only when the result arrives.
     */
    public void actionBarClicked(boolean isExpanded) {
        if(isExpanded) {
            Analytics.send(view, SubscriptionPickerEvent.CLOSE);
            view.hideAvailableSubscriptions();
        }else {
            Analytics.send(view, SubscriptionPickerEvent.OPEN);
            getUpdatedSubscriptionsUseCase.execute(new GetAvailableSubscriptionsSubscriber(), false);
        }
    }

    /**
     * Selects the row whose msisdn equals the given one; an unknown msisdn changes nothing. Inside
     * the loop the name model means the row, so this.model is needed to reach the screen state.
     */
    private void updateCurrentSubscriptionInView(String msisdn) {
        if (model != null) {
            for (AvailableSubscriptionModel model : model.getAvailableSubscriptions()) {
                if (model.getMsisdn().equals(msisdn)) {
                    this.model.setSelectedMsisdn(msisdn);
                    updateSelectedAvailableSubscriptionInView(model);
                }
            }
        }
    }

    /**
     * The row the view is given becomes the model's selection, and Session always receives its
     * customer type and name.
     */
    private void updateSelectedAvailableSubscriptionInView(AvailableSubscriptionModel availableSubscription) {
        if(availableSubscription == null)
            return;

        model.setSelectedMsisdn(availableSubscription.getMsisdn());
        // The mapper sets UNKNOWN when customer info is missing, so mapped rows have a non-null
        // type here.
        Session.setCustomerType(availableSubscription.getCustomerType().toString());
        Session.setSubscriptionName(availableSubscription.getSubscriptionName());
        view.updateSelectedSubscription(availableSubscription);
    }

    /**
     * Rewrites matching rows in place from the updated subscription, and redraws the action bar
     * when the row is the selected one. If nothing matches, nothing changes.
     */
    private void updateAvailableSubscriptionName(Subscription subscription) {
        if (model != null) {
            for (AvailableSubscriptionModel model : model.getAvailableSubscriptions()) {
                if (model.getMsisdn().equals(subscription.getPhone())) {
                    availableSubscriptionModelMapper.updateModel(model, subscription);
                    // this.model is needed because the loop variable hides the field; the view is
                    // redrawn only for the selected row.
                    if (model.getMsisdn().equals(this.model.getSelectedMsisdn()))
                        view.updateSelectedSubscription(model);
                }
            }
        }
    }

    private void showAvailableSubscriptionsInView(List<Subscription> subscriptions) {
        model.setAvailableSubscriptions(availableSubscriptionModelMapper.mapTo(subscriptions));
        view.showAvailableSubscriptions(model);

        // Add the number of subscriptions to current session
        Session.setNumberSubscriptions(subscriptions.size());

        // Refresh the action bar with the data of the currently selected subscription
        updateActionBarAliasAndPebble(subscriptions);
    }

    /**
     * Stops at the first subscription whose phone equals the selection. equals is called on the
     * selected msisdn, so a selection must exist before the picker opens. With no match, the
     * action bar is left as it was.
     */
    private void updateActionBarAliasAndPebble(List<Subscription> subscriptions) {
        for(Subscription subscription : subscriptions) {
            if(model.getSelectedMsisdn().equals(subscription.getPhone())) {
                view.updateActionBar(subscription);
                break;
            }
        }
    }

    public void addSubscriptionClicked() {
        Analytics.send(view, SubscriptionPickerEvent.PICK_SUBSCRIPTION);
        view.hideAvailableSubscriptions();
        view.goToLogin("");
    }

    public void subscriptionClicked(String subId) {
        Analytics.send(view, SubscriptionPickerEvent.ADD_SUBSCRIPTION);
        view.hideAvailableSubscriptions();
        // The selection, Session and the view change only when subId matches a row's msisdn.
        updateCurrentSubscriptionInView(subId);
    }

    public void subscriptionSettingsClicked(Settings settings) {
        view.hideAvailableSubscriptions();
        view.goToSubscriptionSettings(settings);
    }

    public void loginExpiredSessionClicked() {
        view.hideAvailableSubscriptions();
        view.goToLogin("");
    }

    /**
     * Each name update refreshes the matching row in place; errors go to DefaultErrorHandler.
     */
    private final class GetSubscriptionNameUpdatesSubscriber extends DefaultSubscriber<Subscription> {

        public GetSubscriptionNameUpdatesSubscriber() {
            super(new DefaultErrorHandler(MainPresenter.this));
        }

        @Override
        public void onNext(Subscription subscription) {
            updateAvailableSubscriptionName(subscription);
        }
    }

    /**
     * Receives the list fetched when the picker opens.
     */
    private final class GetAvailableSubscriptionsSubscriber extends DefaultSubscriber<List<Subscription>> {

        public GetAvailableSubscriptionsSubscriber() {
            super(new DefaultErrorHandler(MainPresenter.this));
        }

        @Override
        public void onNext(List<Subscription> subscriptions) {
            // showAvailableSubscriptionsInView sets the same count again from the same list.
            Session.setNumberSubscriptions(subscriptions.size());
            showAvailableSubscriptionsInView(subscriptions);
        }
    }

    /**
     * Receives the list from updateAvailableSubscriptions: it records the count, then chooses the
     * selection again.
     */
    private final class GetUpdatedSubscriptions extends DefaultSubscriber<List<Subscription>> {

        public GetUpdatedSubscriptions() {
            super(new DefaultErrorHandler(MainPresenter.this));
        }

        @Override
        public void onNext(List<Subscription> subscriptions) {
            Session.setNumberSubscriptions(subscriptions.size());
            availableSubscriptionsUpdated(subscriptions);
        }
    }

}
