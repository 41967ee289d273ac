/*
 * Hosts the main screen: a toolbar with a subscription switcher, a five-item bottom navigation bar
 * and a tab container fragment, while MainPresenter decides what happens and calls back through
 * the MainView methods. Bottom bar taps, toolbar clicks and list item clicks go to the presenter,
 * which answers with calls such as navigateTo...Page, updateSelectedSubscription or
 * disableSubscriptionSelector that change the toolbar and switch tabs. Each switch through
 * selectTabWithBackstack records the tab being left in TabStack, so back presses walk through
 * earlier tabs before leaving the activity. The opening subscription travels as an Icepick-saved
 * MainModel bundle inside the launching intent and is read back in onCreate and onNewIntent.
 */
package com.pelrero.pages.main;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.fennerel.selfservice.R;
import com.fennerel.selfservice.di.component.ActivityComponent;
import com.fennerel.selfservice.di.component.ApplicationComponent;
import com.pelrero.activity.BaseActivity;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.data.tools.Loggers;
import com.pelrero.data.tools.Texts;
import com.pelrero.data.tools.UI;
import com.pelrero.domain.brand.Brand;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.domain.subscription.CurrentSubscriptionSubjectDelegate;
import com.pelrero.domain.subscription.SubscriptionHelper;
import com.pelrero.fragment.BaseFragment;
import com.pelrero.list.adapters.AdapterFacade;
import com.pelrero.list.adapters.CustomArrayAdapter;
import com.pelrero.list.adapters.IItemListeners;
import com.pelrero.list.adapters.ListItem;
import com.pelrero.list.items.common.DividerListItem;
import com.pelrero.list.items.main.AddSubscriptionButtonListItem;
import com.pelrero.list.items.main.AvailableSubscriptionListItem;
import com.pelrero.list.items.settings.profile.ColorPickerListItem;
import com.pelrero.navigation.Navigator;
import com.pelrero.pages.main.settings.Settings;
import com.pelrero.pages.main.tabs.MainTabContainer;
import com.pelrero.pages.main.tabs.MainTabsFragment;
import com.pelrero.pages.main.tabs.stack.TabStack;
import com.pelrero.tools.fonts.RobotoTextView;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements MainView, AdapterView.OnItemClickListener {

    /**
     * Intent extra key under which getLaunchIntent stores the Icepick bundle and under which
     * onCreate and onNewIntent look it up.
     */
    private static final String INTENT_EXTRA_MAIN_MODEL = "INTENT_EXTRA_MAIN_MODEL";

    @Inject
    MainPresenter mainPresenter;

    @Inject
    protected TabStack tabStack;

    @Inject
    IStringResources localizations;

    @Inject
    protected Brand brand;

    @Inject
    protected SubscriptionHelper subscriptionHelper;

    @Inject
    Navigator navigator;

	@Inject
	CurrentSubscriptionSubjectDelegate currentSubscriptionSubjectDelegate;

    @BindView(R.id.coordinatorLayout)
    protected CoordinatorLayout coordinatorLayout;

    @BindView(R.id.bottomBar2)
    BottomNavigationViewEx bottomBar2;

    @BindView(R.id.bottomSheet)
    LinearLayout bottomSheet;

	private View customActionBarView;

	private Snackbar snackbar;

    /**
     * Chooses between the prepaid and postpaid title of the third bottom bar item; it is set from
     * a subscription in updateBottomBar or from a list row click.
     */
    private boolean isPrepaid;

    /**
     * Holds the subscription list items; mFacade wraps it and is the adapter attached to the
     * RecyclerView, so new data goes to mAdapter and change notifications go to mFacade.
     */
    protected CustomArrayAdapter mAdapter;

    protected RecyclerView.Adapter<?> mFacade;

    private RecyclerView subscriptionList;

    /**
     * Created in onCreate; tab selection and back handling delegate to it and skip it while it is
     * null.
     */
    private MainTabContainer mainTabContainer;

    /**
     * Builds the intent that opens this screen for one subscription: phone, favorite flag and
     * alias are copied into a MainModel, and its Icepick state is saved into a bundle that rides
     * as an extra. The subscription must not be null, since its getters are called directly.
     */
    public static Intent getLaunchIntent(Context context, Subscription selected) {
        Intent intent = new Intent(context, MainActivity.class);
        Bundle arguments = new Bundle();

        MainModel model = new MainModel();
        model.setSelectedMsisdn(selected.getPhone());
        model.setFavorite(selected.getFavorite());
        model.setAlias(selected.getAlias());

        Icepick.saveInstanceState(model, arguments);
        intent.putExtra(INTENT_EXTRA_MAIN_MODEL, arguments);

        return intent;
    }

    @Override
    protected void performInjection(ActivityComponent activityComponent, ApplicationComponent applicationComponent) {
        // Both the activity-scoped and the application-scoped component inject into this activity.
        activityComponent.inject(this);
        applicationComponent.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set before ButterKnife binds, since binding looks up views in it.
        setContentView(R.layout.content_frame);

        ButterKnife.bind(this);

        // Relies on the layout giving the coordinator a LayoutTransition, because
        // getLayoutTransition returns null when none is set. Enabling CHANGING also animates size
        // changes of children, not only adds and removes.
        coordinatorLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

        Loggers._startup.info("activity created, %s", Integer.toHexString(hashCode()));

        // Move snackbar up
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) coordinatorLayout
                .getLayoutParams();
        // 56 dp becomes a pixel bottom margin through the display density; at density 2.0 that is
        // 112 px.
        int dps = 56;
        int marginDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps,
                getResources().getDisplayMetrics());
        marginLayoutParams.setMargins(0, 0, 0, marginDp);
        coordinatorLayout.setLayoutParams(marginLayoutParams);

        // The action bar is set up first because it creates the subscription list, the adapters
        // and the custom view that later callbacks write to.
        initalizeActionBar();

        initializeBottomBar2(savedInstanceState);

        checkForUpdates();

        // The tab container starts on the overview tab and is added without a back stack entry. It
        // is assigned before presenter.initialize, so any tab selection that follows finds it
        // non-null.
        mainTabContainer = MainTabsFragment.newInstance(MainTabsFragment.OVERVIEW_TAB);
        navigator.navigateToFragmentNoBackstack(this.getSupportFragmentManager(), (BaseFragment) mainTabContainer);

        mainPresenter.initialize(this);

        // A launch intent from getLaunchIntent restores the presenter's model and refreshes the
        // subscription list; without the extra neither call is made here.
        if (getIntent() != null && getIntent().getBundleExtra(INTENT_EXTRA_MAIN_MODEL) != null) {
            mainPresenter.restoreModelFromArguments(getIntent().getBundleExtra(INTENT_EXTRA_MAIN_MODEL));
            mainPresenter.updateAvailableSubscriptions();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Loggers._lifecycle.info("MainActivity onNewIntent");

        // Same restore as in onCreate, for an intent delivered to the running instance, after
        // which the toolbar's home icon is cleared again.
        if (intent != null && intent.getBundleExtra(INTENT_EXTRA_MAIN_MODEL) != null) {
            mainPresenter.restoreModelFromArguments(intent.getBundleExtra(INTENT_EXTRA_MAIN_MODEL));
            mainPresenter.updateAvailableSubscriptions();
        }
        setDisplayShowHomeDisabled();

    }

    @Override
    public LinearLayout getBottomSheet() {
        return bottomSheet;
    }

    public View getCustomActionBarView() {
        return customActionBarView;
    }

    public void setCustomActionBarView(View customActionBarView) {
		this.customActionBarView = customActionBarView;
    }

    /**
     * Sets the bottom bar's behavior (no animation, item shifting on, shifting mode off) and
     * routes taps to the presenter.
     */
    private void initializeBottomBar2(Bundle savedInstanceState) {
        UI.visibility(bottomBar2, true);

        bottomBar2.enableAnimation(false);
        bottomBar2.enableItemShiftingMode(true);
        bottomBar2.enableShiftingMode(false);

        bottomBar2.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // The item is checked by hand because the listener returns false, which tells
                // BottomNavigationView not to mark the tapped item as selected on its own.
                item.setChecked(true);
                switch (item.getItemId()) {
                    case R.id.item_overview:
                        mainPresenter.overviewTabClicked();
                        break;
                    case R.id.item_invoices:
            			mainPresenter.invoicesTabClicked();
                        break;
                    case R.id.item_topups:
                        mainPresenter.topupsTabClicked();
                        break;
                    case R.id.item_services:
                        mainPresenter.servicesTabClicked();
                        break;
                    case R.id.item_more:
                        mainPresenter.moreTabClicked();
                        break;
                }

                // Every tap reapplies the prepaid or postpaid title to the third item (index 2),
                // the same way updateBottomBarTab does.
                MenuItem bottomNavigationItem = bottomBar2.getMenu().getItem(2);
                if (isPrepaid)
                    bottomNavigationItem.setTitle(localizations.getStringResoruce(R.string.prepaid));
                else
                    bottomNavigationItem.setTitle(localizations.getStringResoruce(R.string.postpaid));

                return false;
            }
        });

        bottomBar2.setOnNavigationItemReselectedListener(new BottomNavigationView.OnNavigationItemReselectedListener() {
            @Override
            public void onNavigationItemReselected(@NonNull MenuItem item) {
                // Only reselecting overview does anything, showing the bottom bar again;
                // reselecting any other tab is ignored.
                switch (item.getItemId()) {
                    case R.id.item_overview:
                        showBottomNavigation();
                        break;
                }
            }
        });
    }

    /**
     * Installs the toolbar as the support action bar and replaces its content with a custom view
     * that starts in subscription-selector mode, with the default, current-page and simple-page
     * containers hidden.
     */
    private void initalizeActionBar() {

        // Sets the Toolbar

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        // Fails at once, since every later step here and in the MainView callbacks needs the
        // action bar.
        if (ab == null) {
            throw new AssertionError("ActionBar not properly initialized.");
        }

        ab.setCustomView(R.layout.custom_toolbar_view);
        ab.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        final View customView = ab.getCustomView();

        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT,
                Toolbar.LayoutParams.MATCH_PARENT, Gravity.START);
        UI.Layout.update(customView, R.id.ll_toolbar_header, layoutParams);

        UI.visibility(customView, R.id.defaultContainer, false);
        UI.visibility(customView, R.id.currentSubscriptionContainer, true);
        UI.visibility(customView, R.id.currentPageContainer, false);
        UI.visibility(customView, R.id.simplePageContainer, false);

        // Clicks in the list reach the facade's listener, which is this activity; onItemClick then
        // hands each click to the clicked item itself.
        subscriptionList = (RecyclerView) UI.id(customView, R.id.subscriptionList);
        subscriptionList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CustomArrayAdapter(this, new ArrayList<>());
        mFacade = new AdapterFacade(mAdapter);
        ((IItemListeners) mFacade).setOnItemClickListener(this);
        subscriptionList.setAdapter(mFacade);

        UI.click(customView, R.id.currentSubscriptionContainer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore clicks while the subscription container is hidden
                if (!UI.isVisible(UI.id(customView, R.id.currentSubscriptionContainer))) {
                    return;
                }
                // The presenter gets the list's current visibility so it can decide whether to
                // open or close it; a null list counts as closed.
                boolean isListVisible = false;
                if (subscriptionList != null && subscriptionList.getVisibility() == View.VISIBLE) {
                    isListVisible = true;
                }
                mainPresenter.actionBarClicked(isListVisible);
            }
        });

        ab.setDisplayShowHomeEnabled(false);

        // Stored so the MainView callbacks can reach the toolbar's child views through
        // getCustomActionBarView.
        setCustomActionBarView(customView);

        // Zero insets and padding let the custom view span the whole toolbar width.
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar.setPadding(0, 0, 0, 0);

    }

    @Override
    public void showLoadingAvailableSubscriptions() {
    }

    /**
     * Rebuilds the adapter data from the model and marks the list visible; it does nothing before
     * initalizeActionBar has created the list.
     */
    private void populateSubscriptionList(MainModel mainModel) {
        if (subscriptionList != null) {
            List<ListItem<?>> sideMenuitems = generateSubscriptionListItems(mainModel);
            mAdapter.updateData(sideMenuitems);
            mFacade.notifyDataSetChanged();

            UI.visibility(subscriptionList, true);
        }
    }

    /**
     * Produces a divider, then one subscription row plus a divider per subscription, then the add
     * button and a final divider; two subscriptions give 1 + 2 × 2 + 2 = 7 items. The favorite
     * subscription is moved to the front first.
     */
    private List<ListItem<?>> generateSubscriptionListItems(MainModel mainModel) {
        List<ListItem<?>> items = new ArrayList<>();
        items.add(DividerListItem.normal(this));
        List<AvailableSubscriptionModel> availableSubscriptions = sortByFavoriteFirst(mainModel.getAvailableSubscriptions());
        for (final AvailableSubscriptionModel availableSubscription : availableSubscriptions) {
            // The row whose msisdn matches the model's selected msisdn is marked selected.
            boolean selected = availableSubscription.getMsisdn().equals(mainModel.getSelectedMsisdn());
            String nickName = availableSubscription.getNickName();
            String alias = availableSubscription.getName();
            // Without a nickname the name becomes the primary text and the secondary text is
            // empty: nickname "" and name "Work" give "Work" and "".
            if (nickName == null || nickName.equals("")) {
                nickName = availableSubscription.getName();
                alias = "";
            }
            items.add(new AvailableSubscriptionListItem(nickName, alias, selected, availableSubscription.isFavorite(),
                getColorResIdForColorName(availableSubscription.getColor()),
            this) {
                // A row click asks the presenter to switch to that msisdn and retitles the third
                // bottom bar item from this row's prepaid flag right away.
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mainPresenter.subscriptionClicked(availableSubscription.getMsisdn());
                    MainActivity.this.isPrepaid = availableSubscription.isPrepaid();
                    updateBottomBarTab();
                }
            });
            items.add(DividerListItem.normal(this));
        }
        items.add(new AddSubscriptionButtonListItem(localizations.getStringResoruce(R.string.ADD_SUBSCRIPTION), this) {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mainPresenter.addSubscriptionClicked();
            }
        });
        items.add(DividerListItem.normal(this));
        return items;
    }

    /**
     * Maps a stored color name to a pebble drawable through three lookups: name to id, id to
     * color, color to drawable. A null name, or a name or id missing from the first two maps,
     * keeps the green pebble default.
     */
    private int getColorResIdForColorName(String color) {
        int colorResId = R.drawable.ic_pebble__green;
        if (color != null) {
            Integer colorId = ColorPickerListItem.COLORNAME_TO_ID.get(color);
            if (colorId != null) {
                if (ColorPickerListItem.ID_TO_COLOR.get(colorId) != null) {
                    int actualColor = ColorPickerListItem.ID_TO_COLOR.get(colorId);
                    colorResId = ColorPickerListItem.COLOR_TO_PEBBLE.get(actualColor);
                }
            }
        }
        return colorResId;
    }

    /**
     * Moves the first subscription flagged favorite to index 0 and leaves the others in order;
     * with no favorite the list is unchanged. The list passed in is reordered in place and
     * returned as the same object.
     */
    private List<AvailableSubscriptionModel> sortByFavoriteFirst(List<AvailableSubscriptionModel> availableSubscriptions) {
        AvailableSubscriptionModel favoriteSubscription = null;

        for (AvailableSubscriptionModel subscriptionModel : availableSubscriptions) {
            if (subscriptionModel.isFavorite()) {
                favoriteSubscription = subscriptionModel;
                break;
            }
        }
        if (favoriteSubscription != null) {
			availableSubscriptions.remove(favoriteSubscription);
			availableSubscriptions.add(0, favoriteSubscription);
		}

        return availableSubscriptions;
    }

    /**
     * Index 2 is the third menu item; its title follows isPrepaid, so isPrepaid must be set before
     * this is called.
     */
    private void updateBottomBarTab() {
        MenuItem bottomNavigationItem = bottomBar2.getMenu().getItem(2);
        if (isPrepaid)
            bottomNavigationItem.setTitle(localizations.getStringResoruce(R.string.prepaid));
        else
            bottomNavigationItem.setTitle(localizations.getStringResoruce(R.string.postpaid));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Loggers._startup.info("activity paused, %s", Integer.toHexString(hashCode()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the subscription list on every resume, including the first one right after
        // onCreate.
        mainPresenter.updateAvailableSubscriptions();
        setDisplayShowHomeDisabled();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown.
        mainPresenter.destroy();
        super.onDestroy();
        Loggers._startup.info("activity destroyed, %s", Integer.toHexString(hashCode()));
    }

    @Override
    public void navigateToOverviewPage() {
        showBottomNavigation();
        selectTabWithBackstack(MainTabsFragment.OVERVIEW_TAB);
    }

    @Override
    public void selectOverviewTab() {
        bottomBar2.setCurrentItem(0);
    }

    @Override
    public void selectTopupsTab() {
        bottomBar2.setCurrentItem(2);
        navigateToTopupsPage();
    }

    @Override
    public void updateBottomBar(Subscription subscription) {
        // Stores the prepaid flag for later bar taps and retitles the third item at once.
        this.isPrepaid = subscription.isPrePaid();
        updateBottomBarTab();
    }

    @Override
    public void updateActionBar(Subscription subscription) {
        UI.text(getCustomActionBarView(), R.id.tv_pageTitle, subscription.getUserName());
        UI.visibility(getCustomActionBarView(), R.id.tv_pageTitle, true);
        UI.visibility(getCustomActionBarView(), R.id.defaultContainer, false);
    }

    @Override
    public void showHomeAsEnabled() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        RelativeLayout currentPageContainer = (RelativeLayout) toolbar.findViewById(R.id.currentPageContainer);
        ImageView currentPageBackArrow = (ImageView) currentPageContainer.findViewById(R.id.iv_currentPageBackArrow);

        UI.visibility(currentPageBackArrow, true);
    }

    @Override
    public void navigateToInvoicesPage() {
        selectTabWithBackstack(MainTabsFragment.INVOICES_TAB);
    }

    @Override
    public void navigateToTopupsPage() {
        selectTabWithBackstack(MainTabsFragment.TOPUPS_TAB);
    }

    @Override
    public void navigateToServicesPage() {
        selectTabWithBackstack(MainTabsFragment.SERVICES_TAB);
    }

    @Override
    public void navigateToMorePage() {
        selectTabWithBackstack(MainTabsFragment.MORE_TAB);
    }

    /**
     * Pushes the current tab onto tabStack before switching, unless there is no current tab (-1)
     * or the target is that same tab. Going from tab 0 to tab 2 pushes 0; going from 2 to 2 pushes
     * nothing.
     */
    protected void selectTabWithBackstack(int tab) {
        if (mainTabContainer != null) {
            int currentTab = mainTabContainer.getCurrentTab();
            if ((currentTab != -1) && (currentTab != tab)) {
                tabStack.pushTab(currentTab);
            }
            selectTab(tab);
        }
    }

    /**
     * Hides the bottom sheet before switching so it does not stay over the new tab; this path does
     * not touch tabStack.
     */
    protected void selectTab(int tab) {
        UI.visibility(getBottomSheet(), false);
        if (mainTabContainer != null) {
            mainTabContainer.selectTab(tab);
        }
    }

    @Override
    public void goToLogin(String subscriptionId) {
        navigator.navigateToLoginActivitySkipRegisterOrLogin(this, subscriptionId);
    }

    @Override
    public void goToRegisterOrLogin() {
        // Uses the same navigator call as goToLogin, with a null subscription id.
        navigator.navigateToLoginActivitySkipRegisterOrLogin(this, null);
    }

    @Override
    public void showAvailableSubscriptions(MainModel model) {
        populateSubscriptionList(model);
        UI.rotation(getCustomActionBarView(), R.id.iv_arrow, -90);
    }

    @Override
    public void hideAvailableSubscriptions() {
        // Acts only while the list is visible, so repeated calls leave the arrow alone;
        // showAvailableSubscriptions passes -90 and this passes 90.
        if (subscriptionList.getVisibility() == View.VISIBLE) {
            UI.visibility(subscriptionList, false);
            UI.rotation(getCustomActionBarView(), R.id.iv_arrow, 90);
        }
    }

    @Override
    public void updateSelectedSubscription(final AvailableSubscriptionModel model) {
        // The selected msisdn is emitted to the current-subscription delegate before the toolbar
        // is updated.
        currentSubscriptionSubjectDelegate.emit(model.getMsisdn());
        // Shows the nickname when it is non-empty, otherwise the name, the same fallback the list
        // rows use.
        if ((model.getNickName() != null) && (!model.getNickName().equals(""))) {
            UI.text(getCustomActionBarView(), R.id.tv_subscription, model.getNickName());
        } else {
            UI.text(getCustomActionBarView(), R.id.tv_subscription, model.getName());
        }
        if (model.isFavorite()) {
            UI.visibility(getCustomActionBarView(), R.id.favorite, true);
        } else {
            UI.visibility(getCustomActionBarView(), R.id.favorite, false);
        }
        UI.visibility(getCustomActionBarView(), R.id.tv_subscription, true);
        UI.visibility(getCustomActionBarView(), R.id.iv_arrow, true);
        UI.visibility(getCustomActionBarView(), R.id.iv_settings, true);
        UI.gone(getCustomActionBarView(), R.id.iv_save);

        MainActivity activity = this;
        // The click listener is replaced on each call and captures this call's model, so settings
        // open for the most recently selected subscription. The raw nickname, which may be null or
        // empty, goes into Settings.
        UI.click(getCustomActionBarView(), R.id.rightContainer, v -> {
            Settings settings = new Settings(model.getMsisdn(),
                    model.getNickName(), model.getColor(), model.isFavorite());
            activity.mainPresenter.subscriptionSettingsClicked(settings);
        });
    }

    @Override
    public void disableSubscriptionSelector(int tab, String pageTitle) {
        UI.visibility(getCustomActionBarView(), R.id.currentSubscriptionContainer, false);
        UI.visibility(getCustomActionBarView(), R.id.iv_settings, false);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        UI.visibility(getCustomActionBarView(), R.id.defaultContainer, false);
        UI.visibility(getCustomActionBarView(), R.id.currentPageContainer, true);
        UI.visibility(getCustomActionBarView(), R.id.simplePageContainer, false);

        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // These views are found through the toolbar, which contains the custom view set in
        // initalizeActionBar.
        RelativeLayout currentPageContainer = (RelativeLayout) toolbar.findViewById(R.id.currentPageContainer);
        RobotoTextView currentPageTitle = (RobotoTextView) currentPageContainer.findViewById(R.id.tv_pageTitle);
        ImageView currentPageBackArrow = (ImageView) currentPageContainer.findViewById(R.id.iv_currentPageBackArrow);
        RelativeLayout simplePageContainer = (RelativeLayout) toolbar.findViewById(R.id.simplePageContainer);
        RobotoTextView simplePageTitle = (RobotoTextView) simplePageContainer.findViewById(R.id.tv_simplePageTitle);

        currentPageBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // On tab 4 with no title the back arrow is hidden and the fixed "more" title is shown;
        // every other case shows the arrow.
        if (tab == 4 && pageTitle == null) {
            UI.visibility(currentPageBackArrow, false);
            UI.text(currentPageTitle, getResources().getString(R.string.bottomNavigation_more));
        } else {
            UI.visibility(currentPageBackArrow, true);
        }

        if (tab == 4 && pageTitle != null) {
            UI.text(currentPageTitle, pageTitle);
        }

        if (tab == 3 && pageTitle == null) {
            UI.text(currentPageTitle, getResources().getString(R.string.serviceDetailsPage_title));
        }

        if (tab == 3 && pageTitle != null) {
            UI.text(currentPageTitle, pageTitle);
        }

        // The top-ups tab's only sub page is the top-up details page, so it keeps that page's title.
        if (tab == 2) {
            UI.text(currentPageTitle, pageTitle != null ? pageTitle
                    : getResources().getString(R.string.topupDetailsPage_title));
        }

        // For tab 1 a non-null pageTitle only triggers the fixed invoice-details title; the passed
        // text itself is not shown.
        if (tab == 1 && pageTitle != null) {
            UI.text(currentPageTitle, getResources().getString(R.string.invoiceDetailsPage_title));
        }

        if (tab == 0 && pageTitle != null) {
            UI.text(currentPageTitle, pageTitle);
        }

        // Tab 0 with no title also clears the home icon, while the back arrow stays shown from the
        // else branch above.
        if (tab == 0 && pageTitle == null) {
            setDisplayShowHomeDisabled();
        }

    }

    @Override
    public void updateActionBar(String title) {
        // Insert title
        if (!TextUtils.isEmpty(title)) {
            UI.visibility(getCustomActionBarView(), R.id.defaultContainer, false);
            UI.text(getCustomActionBarView(), R.id.tv_pageTitle, title);
            UI.visibility(getCustomActionBarView(), R.id.tv_pageTitle, true);
        } else {
            UI.text(getCustomActionBarView(), R.id.tv_pageTitle, title);
            UI.visibility(getCustomActionBarView(), R.id.tv_pageTitle, false);
            UI.visibility(getCustomActionBarView(), R.id.defaultContainer, true);
        }
    }

    public void setPageTitle(String pageTitle) {
        UI.text(getCustomActionBarView(), R.id.tv_pageTitle, pageTitle);
    }

    public void setActionBarTitle(String pageTitle) {

    }

    @Override
    public void enableSubscriptionSelector() {
        UI.visibility(getCustomActionBarView(), R.id.defaultContainer, false);
        UI.visibility(getCustomActionBarView(), R.id.currentSubscriptionContainer, true);
        UI.visibility(getCustomActionBarView(), R.id.iv_settings, true);
        UI.visibility(getCustomActionBarView(), R.id.simplePageContainer, false);
        UI.visibility(getCustomActionBarView(), R.id.tv_simplePageTitle, false);
        UI.visibility(getCustomActionBarView(), R.id.currentPageContainer, false);

        setDisplayShowHomeDisabled();
    }

    @Override
    public void showBottomNavigation() {
        UI.show(bottomBar2);
    }

    @Override
    public void hideBottomNavigation() {
        UI.gone(bottomBar2);
    }

    @Override
    public void onBackPressed() {
        UI.visibility(getBottomSheet(), false);
        if ((mainTabContainer != null) && mainTabContainer.onBackPressed()) {
            return;
        }

        int tab = tabStack.popTab();
        if ((tab != -1) && (bottomBar2 != null)) {
            selectTab(tab);
            // The tab number is used as the menu position, so the highlighted bar item follows the
            // restored tab; a stack holding 0 while on tab 2 selects tab 0 and item 0.
            bottomBar2.setSelectedItemId(bottomBar2.getMenu().getItem(tab).getItemId());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListItem<?> item = null;
        if (mAdapter != null) {
            item = (ListItem<?>) mAdapter.getItem(position);
        }
        if ((item != null) && (item instanceof AdapterView.OnItemClickListener)) {
            ((AdapterView.OnItemClickListener) item).onItemClick(parent, view, position, id);
        }
    }

    public void clearSelectedTabFragmentStack() {
        if (mainTabContainer != null) {
            mainTabContainer.clearSelectedTabFragmentBackstack();
        }
    }

    /**
     * Does nothing if the coordinator is not bound; otherwise shows white text on a green
     * background, with length as the Snackbar duration. The last snackbar is kept in the field.
     */
    public void showSnackbar(String message, int length) {
        if (coordinatorLayout != null) {
            SpannableString spannableMessage = Texts.colored(message, ContextCompat.getColor(this, R.color.white));
            snackbar = Snackbar.make(coordinatorLayout, spannableMessage, length);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.green_color));
            snackbar.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void checkForUpdates() {
    }

	@Override
	public void hideNewAppVersionAvailable() {
        UI.visibility(getCustomActionBarView(), R.id.newAppVersionContainer, false);
	}

	@Override
	public void goToAppUpdatePage() {
		navigator.navigateToAppUpdate(this);
	}

	@Override
	protected void loginExpiredSessionClicked() {
		mainPresenter.loginExpiredSessionClicked();
	}

    @Override
    public void goToSubscriptionSettings(final Settings settings) {
        navigator.navigateToSettingsActivity(this, settings);
    }

    /**
     * Installs the toolbar as the support action bar again, then removes its navigation icon and
     * the home icon. It is called after a new intent, on resume, when the subscription selector
     * comes back, and for tab 0 with no title.
     */
    private void setDisplayShowHomeDisabled() {
	    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(null);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayShowHomeEnabled(false);
        ab.setIcon(null);
    }
}
