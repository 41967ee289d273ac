/*
 * Shows the subscription overview tab as a refreshable list and acts as the view half of
 * SubscriptionOverviewPresenter. When the view is created it attaches itself to the presenter,
 * restores the presenter's model from the fragment arguments, binds the layout and asks the
 * presenter to load. The presenter then drives showLoading, hideLoading and
 * renderSubscriptionOverview, and the list is rebuilt from the subscription held in the
 * presenter's model. Pull-to-refresh goes back to the presenter, while calls from the presenter
 * become navigation, a top-up purchase confirmation dialog, a progress dialog and a snackbar. The
 * presenter is destroyed and the view bindings released in onDestroyView.
 */
package com.pelrero.pages.overview.subscription;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fennerel.selfservice.R;
import com.fennerel.selfservice.di.component.ActivityComponent;
import com.pelrero.data.balance.CategoryEnum;
import com.pelrero.data.cms.location.Location;
import com.pelrero.data.cms.location.Locations;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.data.tools.UI;
import com.pelrero.domain.balance.BalanceHelper;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.topup.Topup;
import com.pelrero.domain.utils.CurrencyFormatter;
import com.pelrero.domain.utils.QuotaFormatter;
import com.pelrero.fragment.PageCode;
import com.pelrero.list.adapters.ListItem;
import com.pelrero.list.items.factory.ItemsFactory;
import com.pelrero.navigation.Navigator;
import com.pelrero.pages.main.MainActivity;
import com.pelrero.pages.main.settings.Settings;
import com.pelrero.pages.main.tabs.stack.TabRootFragment;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Overview tab for subscriptions
 */
public class SubscriptionOverviewFragment extends TabRootFragment implements SubscriptionOverviewView,
        SwipeRefreshLayout.OnRefreshListener {

    @Inject
    SubscriptionOverviewPresenter subscriptionOverviewPresenter;

    @Inject
    Navigator navigator;

    @Inject
    ItemsFactory itemsFactory;

    @Inject
    CurrencyFormatter currencyformatter;

    @Inject
    IStringResources localizations;

    @Inject
    BalanceHelper balanceHelper;

    @Inject
    QuotaFormatter quotaFormatter;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(android.R.id.list)
    RecyclerView recyclerView;

    private ProgressDialog progressDialog;
    private Unbinder unbinder;

    public SubscriptionOverviewFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment SubscriptionOverviewFragment.
     */
    public static SubscriptionOverviewFragment newInstance() {
        // Icepick fills this bundle from the fragment's state, and it becomes the arguments that
        // onCreateView restores from, so a new instance and a recreated one follow the same path.
        Bundle arguments = new Bundle();
        SubscriptionOverviewFragment fragment = new SubscriptionOverviewFragment();
        Icepick.saveInstanceState(fragment, arguments);
        fragment.setArguments(arguments);
        return fragment;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The view is attached before the model is restored, so the presenter already has its view
        // at that point. Restoring runs on every view creation whenever arguments exist, which
        // holds for instances built by newInstance.
        subscriptionOverviewPresenter.initialize(this);

        if (getArguments() != null) {
            Icepick.restoreInstanceState(this, getArguments());
            subscriptionOverviewPresenter.restoreModelFromArguments(getArguments());
        }

        // The base class inflates the screen, and ButterKnife binds progressBar,
        // swipeRefreshLayout and recyclerView from it. The refresh listener can only be set after
        // bind, because swipeRefreshLayout is null before that.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        swipeRefreshLayout.setOnRefreshListener(this);

        // The inherited mRecyclerView is looked up separately from the bound recyclerView field,
        // though both use android.R.id.list. The layout manager is set only when that lookup finds
        // the view.
        mRecyclerView = UI.id(view, android.R.id.list);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        }

        return view;
    }

    @Override
    protected void performInjection(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loading starts only once the view and bindings exist, since showLoading and hideLoading
        // use the bound progress bar and refresh layout.
        subscriptionOverviewPresenter.loadSubscriptionOverview();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Presenter teardown happens before unbind. Unbind nulls progressBar, swipeRefreshLayout
        // and recyclerView, and a second unbind throws IllegalStateException.
        subscriptionOverviewPresenter.destroy();
        unbinder.unbind();
    }

    @Override
    public PageCode getPageCode() {
        // The id of this page code is the key generateInfoMessage uses to look up the page's CMS
        // text.
        return new PageCode("RootOverviewPage", "Subscription - Overview");
    }

    @Override
    public void goToQuotaDetails(final String quotaName, final Integer quotaIndex) {
    }


    @Override
    protected void buildLayout() {
        super.buildLayout();
        // The info banner is added after the base layout is built, using the screen view that the
        // base layout produced.
        generateInfoMessage(getScreenView());
    }

    /**
     * The banner shows only when a TEXT location exists for this page and has a non-empty title. A
     * null location, a null title or an empty title all hide info_container. With a title such as
     * "Welcome", text1 gets that text and the container becomes visible.
     */
    private void generateInfoMessage(@NonNull View view) {
        Location contentLocation = Locations.getLocation(getPageCode().id(), CategoryEnum.TEXT, null);
        if (contentLocation == null || TextUtils.isEmpty(contentLocation.getTitle())) {
            UI.visibility(view, R.id.info_container, false);
        } else {
            UI.text(view, android.R.id.text1, contentLocation.getTitle());
            UI.visibility(view, R.id.info_container, true);
        }
    }

    @Override
    public void showLoading() {
        UI.visibility(progressBar, true);
    }

    /**
     * This also stops the pull-to-refresh spinner, so one call ends both the first-load indicator
     * and a refresh started by onRefresh.
     */
    @Override
    public void hideLoading() {
        UI.visibility(progressBar, false);
        UI.refreshing(swipeRefreshLayout, false);
    }

    @Override
    public void renderSubscriptionOverview(final SubscriptionOverviewModel subscriptionOverviewModel) {
        // generateEntryItems reads the subscription from the presenter's model, not from this
        // argument.
        updateAdapter();
    }

    @NonNull
    @Override
    protected List<ListItem<?>> generateEntryItems() {
        // Returns an empty list while the model has no subscription or the fragment has no
        // activity. Otherwise the widget expands into its list items, with the presenter handed to
        // it.
        List<ListItem<?>> moduleItems = new ArrayList<>();
        Subscription subscription = subscriptionOverviewPresenter.getSubscriptionOverviewModel().getSubscription();
        FragmentActivity activity = getActivity();
        if ((subscription != null) && (activity != null)) {
            moduleItems.addAll(new SubscriptionOverviewWidget(itemsFactory, currencyformatter, localizations, balanceHelper,
                    quotaFormatter, getContext(), subscriptionOverviewPresenter).asListItems());
        }
        return moduleItems;
    }

    @Override
    public void goToBalanceDetails(final String title) {
        // Both calls around the navigation use the balance details page title.
        showHomeAsEnabled(0, getResources().getString(R.string.balanceDetailsPage_title));
        navigator.navigateToBalanceDetailsPage(SubscriptionOverviewFragment.this, title);
        hideSubscriptionSelector(0, getResources().getString(R.string.balanceDetailsPage_title));
    }

    @Override
    public void goToPrepaidLoadings(final String title) {
        // Unlike goToBalanceDetails, no showHomeAsEnabled call comes before the navigation.
        navigator.navigateToPrepaidLoadingsPage(SubscriptionOverviewFragment.this, title);
        hideSubscriptionSelector(0, getResources().getString(R.string.loadingsPage_title));
    }

    @Override
    public void showConfirmBuyTopup(final Topup selectedReactiveTopup) {
        // The message is the confirmation text, a space, the top-up name, a question mark, a line
        // break, then the activation delay text. Only the positive button reaches the presenter,
        // through onBuyTopupOkClicked with the same top-up.
        showPurchaseConfirmationDialog(
                getStringResoruce(R.string.subscriptionOverviewPage_purchaseConfirmation) + " " + selectedReactiveTopup.getName()
                        + "?\n"
                        + getStringResoruce(R.string.PRODUCT_ACTIVE_STATUS_DELAY), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        subscriptionOverviewPresenter.onBuyTopupOkClicked(selectedReactiveTopup);
                    }
                }
        );
    }

    private void showPurchaseConfirmationDialog(String message, DialogInterface.OnClickListener okButtonListener) {
        // When the fragment is detached, no dialog appears and the OK listener never fires, so no
        // purchase is started.
        if (getActivity() == null) {
            return;
        }
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, okButtonListener)
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    @Override
    public void showPurchaseTopupLoading() {
        // Shows an indeterminate dialog with an empty title. The reference is kept so that
        // hidePurchaseTopupLoading can dismiss it.
        progressDialog = ProgressDialog.show(getActivity(), "", getStringResoruce(R.string.subscriptionOverviewPage_processingPurchase), true);
    }

    @Override
    public void hidePurchaseTopupLoading() {
        // Covers a hide call that was never preceded by a show.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * The host activity must be a MainActivity, or the cast fails. getActivity() is null once the
     * fragment is detached.
     */
    @Override
    public void showTopupPurchased() {
        ((MainActivity) getActivity())
                .showSnackbar(getStringResoruce(R.string.subscriptionOverviewPage_purchaseComplete), 0);
    }

    /**
     * Like showTopupPurchased, this needs a MainActivity host.
     */
    @Override
    public void goToTopupsTab() {
        ((MainActivity) getActivity()).selectTopupsTab();
    }

    @Override
    public void goToSettings(Settings settings) {
        // The settings screen is opened from the host cast to MainActivity.
        navigator.navigateToSettingsActivity((MainActivity) getActivity(), settings);
    }


    @Override
    public void onRefresh() {
        // This is the pull-to-refresh entry point. The spinner stays visible until the presenter
        // calls hideLoading.
        subscriptionOverviewPresenter.refreshSubscriptionOverview();
    }

    @Override
    public int getScreenLayout() {
        // The layout must contain progressBar, swipeRefreshLayout and android.R.id.list, because
        // binding throws when any of them is missing. info_container and android.R.id.text1 are
        // used by the banner.
        return R.layout.subscription_overview_fragment;
    }

}
