/*
 * Keeps the selected tab in MainTabsModel and, while a view is attached, listens for the current
 * subscription so each emission clears every tab's backstack through MainTabsView. initialize
 * starts the listening and destroy stops it; the fragment calls them from onViewCreated and
 * onDestroyView.
 */
package com.pelrero.pages.main.tabs;

import android.os.Bundle;

import com.pelrero.domain.subscription.GetCurrentSubscriptionUseCase;
import com.pelrero.mvp.DefaultErrorHandler;
import com.pelrero.mvp.DefaultSubscriber;
import com.pelrero.mvp.Presenter;

import javax.inject.Inject;

public class MainTabsPresenter extends Presenter<MainTabsView, MainTabsModel>
{
    private final GetCurrentSubscriptionUseCase getCurrentSubscriptionUseCase;

    @Inject
    public MainTabsPresenter(GetCurrentSubscriptionUseCase getCurrentSubscriptionUseCase)
    {
        this.getCurrentSubscriptionUseCase = getCurrentSubscriptionUseCase;
    }

    @Override
    public void initialize(MainTabsView view)
    {
        this.view = view;
        // Dropping any earlier subscription first means a re-created view leaves only one active
        // subscriber.
        getCurrentSubscriptionUseCase.unsubscribe();
        getCurrentSubscriptionUseCase.execute(new GetCurrentSubscriptionSubscriber());
    }

    @Override
    public void destroy()
    {
        getCurrentSubscriptionUseCase.unsubscribe();
    }

    @Override
    public void restoreModelFromArguments(Bundle arguments)
    {
        // Passes a fresh MainTabsModel to be filled from the arguments.
        restoreModelInstanceState(arguments, new MainTabsModel());
    }

    public void tabSelected(int tabPosition)
    {
        model.setSelectedTab(tabPosition);
    }

    private final class GetCurrentSubscriptionSubscriber
            extends DefaultSubscriber<String>
    {
        public GetCurrentSubscriptionSubscriber()
        {
            // Errors go to DefaultErrorHandler with this presenter.
            super(new DefaultErrorHandler(MainTabsPresenter.this));
        }

        @Override
        public void onNext(String msisdn)
        {
            // every emitted current subscription resets the backstacks of all tabs
            view.clearTabBackstacks();
        }
    }

}
