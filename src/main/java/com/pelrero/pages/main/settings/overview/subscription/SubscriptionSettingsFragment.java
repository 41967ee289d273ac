/*
 * Shows a read-only list summing up one subscription: its type, its alias or formatted number, its
 * price plan, a contract or prepaid end date, and the SIM's PUK code. newInstance packs the number
 * and alias into the argument bundle through the model. onCreateView restores that model into the
 * presenter. onViewCreated then hands the fragment to the presenter, which loads the settings and
 * calls renderSubscriptionSettings. That call only asks the page to refresh its adapter; the rows
 * come from generateEntryItems, which reads the presenter's model each time it runs. onDestroyView
 * unsubscribes the presenter's pending load.
 */
package com.pelrero.pages.main.settings.overview.subscription;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fennerel.selfservice.R;
import com.fennerel.selfservice.di.component.ActivityComponent;
import com.pelrero.data.subscription.Commitment;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.data.tools.UI;
import com.pelrero.domain.balance.BalanceHelper;
import com.pelrero.domain.subscription.SubscriptionHelper;
import com.pelrero.domain.utils.Formatting;
import com.pelrero.domain.utils.QuotaFormatter;
import com.pelrero.fragment.PageCode;
import com.pelrero.list.adapters.ListItem;
import com.pelrero.list.items.common.SpaceListItem;
import com.pelrero.list.items.texts.SectionHeaderListItem;
import com.pelrero.list.items.texts.SubSectionHeaderListItem;
import com.pelrero.navigation.Navigator;
import com.pelrero.pages.main.tabs.stack.SubPageFragment;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SubscriptionSettingsFragment extends SubPageFragment implements SubscriptionSettingsView {

    /**
     * The presenter owns the model this page shows: the argument restore writes into it, and row
     * generation reads from it.
     */
    @Inject
    protected SubscriptionSettingsPresenter subscriptionSettingsPresenter;

    @Inject
    protected Formatting formatting;

    @Inject
    protected QuotaFormatter quotaFormatter;

    @Inject
    protected SubscriptionHelper subscriptionHelper;

    @Inject
    protected BalanceHelper balanceHelper;

    @Inject
    Navigator navigator;

    private Unbinder unbinder;

    /**
     * The model's own saveInstanceState writes the values, so the keys match those read back by
     * restoreModelFromArguments in onCreateView. Either value may be null. A null or empty alias
     * makes the list show the formatted number instead.
     */
    public static SubscriptionSettingsFragment newInstance(String msisdn, String alias) {
        Bundle arguments = new Bundle();

        SubscriptionSettingsModel model = new SubscriptionSettingsModel();
        model.setMsisdn(msisdn);
        model.setAlias(alias);

        model.saveInstanceState(arguments);
        SubscriptionSettingsFragment fragment = new SubscriptionSettingsFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    protected void performInjection(ActivityComponent applicationComponent) {
        applicationComponent.inject(this);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Without arguments, neither the fragment's state nor the presenter's model is restored
        // here, so the presenter keeps whatever model it already has.
        if (getArguments() != null) {
            // Restores the fragment's own @State fields from the same bundle, separately from the
            // model restore that follows.
            Icepick.restoreInstanceState(this, getArguments());
            this.subscriptionSettingsPresenter.restoreModelFromArguments(getArguments());
        }
        unbinder = ButterKnife.bind(this, view);

        // The list is looked up by the platform list id in the inflated layout; if the layout
        // lacks it, no layout manager is set.
        mRecyclerView = (RecyclerView) UI.id(view, android.R.id.list);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter starts only once the view exists, keeping this fragment as the view it
        // calls back when the load finishes.
        this.subscriptionSettingsPresenter.initialize(this);
        unbinder.unbind();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes the presenter's running load, so no result is delivered after the view is
        // torn down.
        this.subscriptionSettingsPresenter.destroy();
    }

    @Override
    public PageCode getPageCode() {
        // A fixed identifier and readable name for this page, independent of the subscription
        // shown.
        return new PageCode("SubscriptionSettingsPage", "Settings - My subscription");
    }

    @Override
    public String getPageTitle() {
        return getStringResoruce(R.string.subscriptionSettingsPage_title);
    }

    @Override
    public int getScreenLayout() {
        return R.layout.subscription_settings_fragment;
    }

    @Override
    public void renderSubscriptionSettings(SubscriptionSettingsModel model) {
        updateAdapter();
    }

    @NonNull
    @Override
    protected List<ListItem<?>> generateEntryItems() {
        List<ListItem<?>> items = new ArrayList<>();
        FragmentActivity activity = getActivity();

        final SubscriptionSettingsModel model = this.subscriptionSettingsPresenter.getModel();
        if (model == null) {
            return items;
        }

        Subscription subscription = model.getSubscription();
        if (subscription == null) {
            return items;
        }

        boolean isSubscriptionPostPaid = subscription.isPostPaid();

        String type;
        // Postpaid subscriptions get the subscription heading; all others get the prepaid heading.
        type = isSubscriptionPostPaid ? getStringResoruce(R.string.SUBSCRIPTION) : getStringResoruce(R.string.PREPAID);
        items.add(new SectionHeaderListItem(type, activity));

        // An empty alias counts the same as a null one, so the formatted phone number is shown
        // instead.
        if ((model.getAlias() != null) && (!model.getAlias().equals(""))) {
            items.add(new SubSectionHeaderListItem(model.getAlias(), activity));
            items.add(SpaceListItem.xsmall(activity));
        } else {
            items.add(new SubSectionHeaderListItem(formatting.formatPhoneNumber(model.getMsisdn()), activity));
            items.add(SpaceListItem.xsmall(activity));
        }
        // Only null hides the price plan row; an empty name still adds an empty sub-header.
        if (model.getSubscriptionPriceplanName() != null) {
            items.add(new SubSectionHeaderListItem(model.getSubscriptionPriceplanName(), activity));
            items.add(SpaceListItem.xsmall(activity));
        }
        items.add(SpaceListItem.medium(activity));
        items.add(SpaceListItem.small(activity));

        // For postpaid, the contract block is always added and falls back to the unbound label
        // when there is no commitment or no end date. Prepaid gets its block only when the
        // valid-until string is neither null nor empty.
        if (isSubscriptionPostPaid) {
            Commitment commitment = subscription.getCommitment();
            String commitmentLabel = getStringResoruce(R.string.UNBOUND_SUBSCRIPTION);
            if (commitment != null && commitment.getCommitmentEnd() != null) {
                commitmentLabel = this.formatting.formatDate(commitment.getCommitmentEnd());
            }

            items.add(new SectionHeaderListItem(getStringResoruce(R.string.CONTRACT_END_DATE), activity));
            items.add(new SubSectionHeaderListItem(commitmentLabel, activity));

            items.add(SpaceListItem.medium(activity));
            items.add(SpaceListItem.small(activity));
        } else {
            if (!TextUtils.isEmpty(subscription.getSubscriptionValidUntil())) {
                String validUntil = this.formatting.formatDate(subscription.getSubscriptionValidUntil());

                items.add(new SectionHeaderListItem(getStringResoruce(R.string.PREPAID_END_DATE), activity));
                items.add(new SubSectionHeaderListItem(validUntil, activity));

                items.add(SpaceListItem.medium(activity));
                items.add(SpaceListItem.small(activity));
            }
        }

        // The PUK block needs both a SIM card and a PUK. The code is shown as given, and the type
        // variable is reused for its header.
        if (subscription.getSimCard() != null && subscription.getSimCard().getPuk() != null) {
            type = getStringResoruce(R.string.PUK_CODE);
            items.add(new SectionHeaderListItem(type, activity));
            items.add(new SubSectionHeaderListItem(subscription.getSimCard().getPuk(), activity));

            items.add(SpaceListItem.medium(activity));
            items.add(SpaceListItem.small(activity));
        }

        return items;
    }
}
