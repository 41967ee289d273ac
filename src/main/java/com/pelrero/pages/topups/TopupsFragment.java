/*
 * Shows the topups tab as a recycler list built from the presenter's model, and sends user actions
 * back to that presenter. Creation restores state from the fragment arguments and binds views, and
 * onViewCreated then initializes the presenter with this view. The presenter calls back into the
 * view methods to show loading, render, confirm and report purchases. Each rebuild runs
 * generateEntryItems, which gives a referral card for non-postpaid subscriptions, or, for postpaid
 * ones, a highlighted first topup followed by a usage section. The highlighted topup is kept in a
 * field so that the section rows can skip it.
 */
package com.pelrero.pages.topups;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fennerel.selfservice.R;
import com.fennerel.selfservice.di.component.ActivityComponent;
import com.pelrero.data.balance.Balance;
import com.pelrero.data.balance.CategoryEnum;
import com.pelrero.data.balance.donut.Donut;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.data.tools.UI;
import com.pelrero.fragment.PageCode;
import com.pelrero.list.adapters.ListItem;
import com.pelrero.list.disturbance.SimpleTextListItemWithHeader;
import com.pelrero.list.icon.IconListItem;
import com.pelrero.list.items.common.SpaceListItem;
import com.pelrero.list.items.services.ServiceListItem;
import com.pelrero.list.items.topups.ReferralLinkListItem;
import com.pelrero.list.items.topups.TopupDetailsListItem;
import com.pelrero.material.TextAlignedSectionHeaderListItem;
import com.pelrero.navigation.Navigator;
import com.pelrero.pages.main.MainActivity;
import com.pelrero.pages.main.tabs.stack.TabRootFragment;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class TopupsFragment extends TabRootFragment implements TopupsView {
    @Inject
    protected TopupsPresenter topupsPresenter;

    @Inject
    Navigator navigator;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private Unbinder unbinder;

    /**
     * Set when the first topup is drawn as the highlighted card, and addTopupHelper matches its id
     * to leave that topup out of the lower rows. generateHighlightedTopup is the only method that
     * assigns it.
     */
    private TopupModel highlightedTopup;

    private ProgressDialog progressDialog;


    /**
     * Gives the fragment an arguments bundle that already holds Icepick's saved fields, so
     * onCreateView can restore from that same bundle.
     */
    public static TopupsFragment newInstance() {
        Bundle args = new Bundle();
        TopupsFragment f = new TopupsFragment();
        Icepick.saveInstanceState(f, args);
        f.setArguments(args);
        return f;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The superclass inflates the layout, and ButterKnife binds to the view it returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Icepick restores this fragment's fields first. The presenter then rebuilds its model
            // from the same arguments, which happens before initialize runs in onViewCreated.
            Icepick.restoreInstanceState(this, args);
            topupsPresenter.restoreModelFromArguments(getArguments());
        }

        unbinder = ButterKnife.bind(this, view);
        // mRecyclerView is a superclass field. It is found by the platform list id, and if the
        // lookup returns null no layout manager is set.
        mRecyclerView = (RecyclerView) UI.id(view, android.R.id.list);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter starts only after the view exists, because it may call showLoading or
        // renderTopups, and those touch bound views.
        topupsPresenter.initialize(this);
    }

    @Override
    protected void performInjection(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The presenter is destroyed first, and then the bindings made in onCreateView are
        // released. unbind needs onCreateView to have run, or unbinder is still null.
        topupsPresenter.destroy();
        unbinder.unbind();
    }

    @Override
    public PageCode getPageCode() {
        return new PageCode("RootProactiveTopupsPage", "Topups - List");
    }

    @Override
    public void showLoading() {
        UI.visibility(progressBar, true);
    }

    @Override
    public void hideLoading() {
        UI.visibility(progressBar, false);
    }

    @Nonnull
    @Override
    protected List<ListItem<?>> generateEntryItems() {
        ArrayList<ListItem<?>> itemList = new ArrayList<>();

        TopupsModel topupsModel = topupsPresenter.getModel();
        FragmentActivity activity = this.getActivity();
        // When there is no model yet, or the fragment is detached from its activity, an empty list
        // is returned and nothing is drawn.
        if (topupsModel == null || activity == null) {
            return itemList;
        }
        // The subscription is used without a null check, so a loaded model must carry one.
        Subscription subscription = topupsModel.getSubscription();

        // The branch follows the subscription's postpaid flag, not the model's isPrepaid field.
        // Example: a subscription with isPostPaid false gets only the referral card and no usage
        // section.
        if (!subscription.isPostPaid()) {
            generatePrepaidView(itemList);
        } else {
            List<TopupModel> topups = topupsModel.getTopupList();
            // Only the first entry of the topup list is offered as the highlighted card; the
            // model's recommendedTopup is not read here.
            if (topups != null && topups.size() > 0) {
                generateHighlightedTopup(itemList, topups.get(0));
            }
        }

        // This runs after the highlighted card is added, so postpaid users see the highlighted
        // topup first and the usage section below it.
        if (subscription.isPostPaid()) {
            addUsageInfoSection(itemList, topupsModel, activity, subscription);
        }
        return itemList;
    }

    /**
     * Adds one referral card whose button calls the presenter, and that card is the only item
     * listed for non-postpaid subscriptions.
     */
    private void generatePrepaidView(List<ListItem<?>> itemList) {
        String title = getStringResoruce(R.string.topupsPage_prepaidAppReferral_title);
        String description = getStringResoruce(R.string.topupsPage_prepaidAppReferral_description);
        String buttonText = getStringResoruce(R.string.topupsPage_prepaidAppReferral_button);
        int iconResId = R.drawable.ladda_refill;

        itemList.add(
                new ReferralLinkListItem(
                        title,
                        description,
                        buttonText,
                        iconResId,
                        getActivity(),
                        view -> topupsPresenter.prepaidAppReferralLinkClicked()
                )
        );
    }

    /**
     * Adds nothing unless the subscription has a balance with quota usage. With no topups it shows
     * an icon and a message chosen from the donuts. Otherwise it shows a section header and the
     * filtered topup rows. In both cases a small spacer ends the section.
     */
    protected void addUsageInfoSection(List<ListItem<?>> list, TopupsModel model, Context context, Subscription subscription) {

        Balance balance = subscription.getBalance();
        if (balance == null) {
            return;
        }
        if (balance.getQuotaUsage() == null) {
            return;
        }

        List<TopupModel> topups = model.getTopupList();
        boolean hasAnyTopups = topups != null && !topups.isEmpty();
        if (!hasAnyTopups) {
            list.add(SpaceListItem.xxl(context));
            IconListItem icon = new IconListItem(R.drawable.ic_topup_icon, context);
            list.add(icon);

            boolean hasUnlimitedAbo = false;
            // Looks for a data donut that is not roaming and is unlimited. Example: for donuts
            // [voice, unlimited roaming data, unlimited data], voice and roaming are skipped, and
            // the third sets the flag and stops the loop.
            for (Donut donut : balance.getDonuts()) {
                if (!donut.getCategory().isData()) {
                    continue;
                }
                if (donut.getCategory().isRoamingData()) {
                    continue;
                }
                if (!donut.isUnlimited()) {
                    continue;
                }

                hasUnlimitedAbo = true;
                break;
            }

            // Exactly one of the two messages is added: the unlimited-data text when such a donut
            // exists, and the no-topups text otherwise.
            if (hasUnlimitedAbo) {
                list.add(new SimpleTextListItemWithHeader(
                        getStringResoruce(R.string.UNLIMITED_DATA_INFO),
                        getStringResoruce(R.string.UNLIMITED_DATA_TEXT),
                        context));
            }

            if (!hasUnlimitedAbo) {
                list.add(new SimpleTextListItemWithHeader(
                        getStringResoruce(R.string.topupsPage_noTopupsAvailableHeader),
                        getStringResoruce(R.string.topupsPage_noTopupsAvailable),
                        context));
            }
        } else {
            list.add(new TextAlignedSectionHeaderListItem(getStringResoruce(R.string.topupsPage_moreTopups).toUpperCase(), getActivity()));
            // addTopups runs once per donut and adds rows only for donuts in the local-data
            // category.
            for (Donut donut : balance.getDonuts()) {
                addTopups(list, model, donut, context);
            }
        }


        list.add(SpaceListItem.xsmall(context));
    }

    private void addTopups(List<ListItem<?>> list,
                           TopupsModel model,
                           Donut donut,
                           Context context) {
        // Computed once per donut; when it is false, the loop below adds nothing.
        boolean isLocalData = CategoryEnum.isLocalData(donut.getCategory());

        // The list is non-empty here, because this path runs only when hasAnyTopups was true.
        for (final TopupModel topup : model.getTopupList()) {
            // Keeps topups that are reactive and not proactive. Example: reactive true with
            // proactive false is listed, while reactive true with proactive true is skipped.
            if (isLocalData && topup.isReactive() && !topup.isProActive()) {
                addTopupHelper(list, topup);
            }
        }
    }

    private void addTopupHelper(final List<ListItem<?>> list, final TopupModel topup) {
        // Skips the topup already shown as the highlighted card, matched by id, so it is not
        // listed twice.
        if (highlightedTopup != null) {
            if (highlightedTopup.id == topup.id) {
                return;
            }
        }
        list.add(new ServiceListItem(
                topup.getName(),
                topup.getPrice(),
                topup.getIconUrl(),
                getActivity(), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each row's click hands its own topup to the presenter.
                topupsPresenter.topupClicked(topup);
            }
        }
        ));

    }

    /**
     * Draws nothing for a null or non-reactive topup, and in those cases the highlightedTopup
     * field keeps its earlier value.
     */
    private void generateHighlightedTopup(List<ListItem<?>> list, TopupModel highlightedTopup) {
        if (highlightedTopup == null) {
            return;
        }
        if (!highlightedTopup.isReactive()) {
            return;
        }
        // Example: a BUY text of "Buy" and a price of "10.00" give the label "Buy - 10.00".
        String buttonText = getStringResoruce(R.string.BUY) + " - " + highlightedTopup.getPrice();
        // Stored before the usage section is built, so addTopupHelper can filter this topup out.
        this.highlightedTopup = highlightedTopup;

        TopupDetailsListItem item = new TopupDetailsListItem(
                highlightedTopup.getImageUrl(),
                highlightedTopup.getName(),
                highlightedTopup.getDescription(),
                buttonText,
                getActivity(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The button passes no topup, so the presenter chooses which topup to buy.
                        topupsPresenter.buyRecommendedTopup();
                    }
                });

        list.add(item);
    }

    @Override
    public void renderTopups(TopupsModel model) {
        // The model argument is not used. The list is rebuilt from topupsPresenter.getModel()
        // inside generateEntryItems.
        updateAdapter();
    }

    @Override
    public void goToTopupDetailsPage(String id) {
        navigator.navigateToTopupDetailsPage(this, id);
        // Hides the subscription selector once the details page is opened.
        this.hideSubscriptionSelector(2, null);
    }

    @Override
    public void showConfirmBuyTopup(String productName) {
        // The message is the confirmation text, then the product name with a question mark, then
        // the activation-delay note on a new line. Example: the name "Data" gives "<confirm>
        // Data?\n<delay>".
        String message = getStringResoruce(R.string.topupDetailsPage_purchaseConfirmation)
                + " " + productName + "?\n"
                + getStringResoruce(R.string.PRODUCT_ACTIVE_STATUS_DELAY);
        showPurchaseConfirmationDialog(message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                topupsPresenter.onBuyTopupOkClicked();
            }
        });
    }

    private void showPurchaseConfirmationDialog(String msg, DialogInterface.OnClickListener onClickListener) {
        // When the fragment is detached, no dialog is shown, so onBuyTopupOkClicked is never
        // reached.
        if (getActivity() == null) {
            return;
        }

        new AlertDialog.Builder(getActivity())
                .setMessage(msg)
                .setPositiveButton(android.R.string.yes, onClickListener)
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    @Override
    public void showPurchasingTopup() {
        String message = getStringResoruce(R.string.topupDetailsPage_processingPurchase);
        // Shows an indeterminate dialog with an empty title, and keeps the reference so
        // hidePurchasingTopup can dismiss it.
        progressDialog = ProgressDialog.show(getActivity(), "", message, true);
    }

    @Override
    public void hidePurchasingTopup() {
        // Does nothing if no progress dialog has been shown yet.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showTopupPurchased() {
        // Assumes the host activity is MainActivity; any other host throws ClassCastException.
        String message = getStringResoruce(R.string.topupDetailsPage_purchaseComplete);
        ((MainActivity) getActivity()).showSnackbar(
                message,
                0
        );
    }

    @Override
    public void goToPrepaidApp() {
        // Needs an attached activity to reach the application object.
        navigator.navigateToPrepaidApp(getActivity().getApplication());
    }

    @Override
    public int getScreenLayout() {
        return R.layout.topups_fragment;
    }

}
