/*
 * Shows the balance breakdown for one subscription number as a list of items. newInstance packs
 * the number into the arguments, and onCreateView restores it and lets the presenter build its
 * model from them. onViewCreated attaches this view to the presenter and starts the load. When
 * data arrives, the presenter calls renderBalanceDetailsInView, which rebuilds the adapter from
 * generateEntryItems. onDestroyView stops the pending load and releases the view bindings.
 */
package com.pelrero.pages.overview.subscription.balance;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fennerel.selfservice.R;
import com.fennerel.selfservice.di.component.ActivityComponent;
import com.pelrero.data.cms.ApplicationConfig;
import com.pelrero.data.tools.UI;
import com.pelrero.domain.balance.BalanceInformationDetail;
import com.pelrero.domain.balance.BalanceInformationDetailRow;
import com.pelrero.fragment.PageCode;
import com.pelrero.list.adapters.ListItem;
import com.pelrero.list.items.common.SpaceListItem;
import com.pelrero.list.items.factory.ItemsFactory;
import com.pelrero.list.items.overview.balance.BalanceInfoListItem;
import com.pelrero.list.items.texts.ItalicizedCenteredListItem;
import com.pelrero.list.items.texts.SectionHeaderBoldListItem;
import com.pelrero.pages.main.tabs.stack.SubPageFragment;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BalanceDetailsFragment extends SubPageFragment implements BalanceDetailsView {

    @Inject
    protected ItemsFactory itemsFactory;

    /**
     * Read back from the arguments through Icepick in onCreateView.
     */
    @State
    protected String msisdn;

    @Inject
    BalanceDetailsPresenter balanceDetailsPresenter;
    private Unbinder unbinder;

    /**
     * The number is wrapped in a model and written under the model's Icepick keys, so the
     * presenter can rebuild its model from the same Bundle.
     */
    public static BalanceDetailsFragment newInstance(String msisdn){
        Bundle args = new Bundle();
        BalanceDetailsModel balanceDetailsModel = new BalanceDetailsModel();
        balanceDetailsModel.setMsisdn(msisdn);
        Icepick.saveInstanceState(balanceDetailsModel, args);

        BalanceDetailsFragment fragment = new BalanceDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Both restores must run before onViewCreated, because loadBalanceDetails reads the msisdn
        // from the presenter's model. Without arguments, both are skipped.
        if (getArguments() != null) {
            Icepick.restoreInstanceState(this, getArguments());
            balanceDetailsPresenter.restoreModelFromArguments(getArguments());
        }

        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // The layout manager is set only when this lookup returns a list.
        mRecyclerView = (RecyclerView) UI.id(view, android.R.id.list);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        return view;
    }

    @Override
    protected void performInjection(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached before the load starts, so the presenter has a target when the
        // result comes back.
        balanceDetailsPresenter.initialize(this);
        balanceDetailsPresenter.loadBalanceDetails();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onDestroyView() {
        // Destroying the presenter unsubscribes the running load, so no render reaches a view that
        // is gone. The ButterKnife bindings are released last.
        super.onDestroyView();
        balanceDetailsPresenter.destroy();
        unbinder.unbind();
    }

    @Override
    public PageCode getPageCode() {
        // Fixed identifiers for this page, separate from the title shown to the user.
        return new PageCode("BalanceDetailsPage", "Subscription - Additional costs");
    }

    @Override
    public String getPageTitle() {
        return getStringResoruce(R.string.balanceDetailsPage_title);
    }

    @Override
    public int getScreenLayout() {
        return R.layout.balance_details_fragment;
    }

    public void setMsisdn(String msisdn){
        this.msisdn = msisdn;
    }

    @Override
    public void renderBalanceDetailsInView(final BalanceDetailsModel model) {
        updateAdapter();
    }

    @NonNull
    @Override
    protected List<ListItem<?>> generateEntryItems() {
        // Every early return gives an empty list, so a detached fragment or a presenter with no
        // model yet draws nothing.
        final List<ListItem<?>> listItems = new ArrayList<>();
        FragmentActivity activity = getActivity();
        if (activity == null) return listItems;

        ApplicationConfig applicationConfig = ApplicationConfig.getInstance();

        BalanceDetailsModel model = balanceDetailsPresenter.getModel();
        if (model == null) return listItems;

        listItems.add(SpaceListItem.large(activity));

        // A zero or negative total is shown only when the config allows zero balance items. For
        // example, 0.0 is hidden when isShowZeroBalanceItems is false, while 12.5 always appears.
        if (model.getTotalAmount() > 0 || applicationConfig.isShowZeroBalanceItems()) {
            listItems.add(itemsFactory.totalAmount(model.getTotalAmount()));
        }
        listItems.add(SpaceListItem.xsmall(activity));
        listItems.add(itemsFactory.additionalFees());

        listItems.add(SpaceListItem.large(activity));

        // The end-date row needs both the config flag and a non-null date.
        if (applicationConfig.isShowBillingPeriodDetails()) {
            if (model.getCurrentBillingPeriodEndDate() != null) {
                listItems.add(itemsFactory.currentBillinPeriodEnds(model.getCurrentBillingPeriodEndDate()));
            }
        }


        // The model's getter replaces a null list with an empty one, so the empty check is what
        // selects the no-details message.
        if (model.getBalanceInformationDetails() != null && !model.getBalanceInformationDetails().isEmpty()) {

            boolean withRows = false;

            for (BalanceInformationDetail balanceInformationDetail : model.getBalanceInformationDetails()) {

                // withRows is set per detail. A detail with rows is drawn as a header, and a detail
                // without rows of its own shows its amount.
                withRows = balanceInformationDetail.getBalanceInformationDetailRowList().size() > 0;
                String amount = balanceInformationDetail.getAmount();
                listItems.addAll(getBalanceItem(withRows, balanceInformationDetail.getDescription(), amount));

                // Rows follow their detail's header in list order. A detail with two rows gives a
                // bold header and then two row items.
                for (BalanceInformationDetailRow balanceInformationDetailRow : balanceInformationDetail.getBalanceInformationDetailRowList()) {
                    listItems.add(itemsFactory.detailsRow(balanceInformationDetailRow));
                }
            }
        } else {
            listItems.add(new ItalicizedCenteredListItem(getStringResoruce(R.string.balanceDetailsPage_noBalanceDetails), activity));
        }

        return listItems;
    }

    @NonNull
    private List<ListItem<?>> getBalanceItem(boolean withRows, String title, String price) {
        final List<ListItem<?>> listItems = new ArrayList<>();
        FragmentActivity activity = getActivity();
        if (activity == null) return listItems;

        if (withRows) {
            listItems.add(new SectionHeaderBoldListItem(title, activity));
        } else {

            listItems.add(SpaceListItem.medium(activity));
            listItems.add(new BalanceInfoListItem(title, price, activity));
        }

        return listItems;
    }
}
