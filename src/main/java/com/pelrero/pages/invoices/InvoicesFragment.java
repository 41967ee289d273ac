/*
 * Hosts the invoices tab. Dagger injects the presenter and helpers, the views are bound, and then
 * the presenter is attached and asked to load. When the presenter renders a model, the fragment
 * rebuilds its rows from the presenter's model: either an empty-state block, or unpaid and paid
 * sections of invoice rows. Row clicks go to the presenter, which calls goToInvoiceDetails back.
 * Pull-to-refresh asks the presenter to fetch again, and onDestroyView destroys the presenter and
 * unbinds the views.
 */
package com.pelrero.pages.invoices;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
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
import com.pelrero.data.tools.UI;
import com.pelrero.domain.utils.CurrencyFormatter;
import com.pelrero.domain.utils.Formatting;
import com.pelrero.fragment.PageCode;
import com.pelrero.list.adapters.ListItem;
import com.pelrero.list.disturbance.SimpleTextListItemWithHeader;
import com.pelrero.list.icon.IconListItem;
import com.pelrero.list.items.common.SpaceListItem;
import com.pelrero.material.DividerTextAlignedListItem;
import com.pelrero.material.TextAlignedSectionHeaderListItem;
import com.pelrero.navigation.Navigator;
import com.pelrero.pages.main.tabs.stack.TabRootFragment;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class InvoicesFragment extends TabRootFragment implements InvoicesView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Inject
    protected Formatting formatting;

    @Inject
    protected CurrencyFormatter currencyFormatter;

    @Inject
    protected InvoicesPresenter invoicesPresenter;

    @Inject
    protected Navigator navigator;

    private Unbinder unbinder;

    /**
     * Icepick writes the fresh fragment's state fields into the arguments bundle, which
     * onCreateView reads back later.
     */
    public static InvoicesFragment newInstance() {
        Bundle bundle = new Bundle();
        InvoicesFragment fragment = new InvoicesFragment();
        Icepick.saveInstanceState(fragment, bundle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void performInjection(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // The arguments restore the Icepick fields and give the presenter a chance to restore its
        // model.
        if (getArguments() != null) {
            Icepick.restoreInstanceState(this, getArguments());
            invoicesPresenter.restoreModelFromArguments(getArguments());
        }
        // Binding must come before the listener call below, because ButterKnife is what sets
        // swipeRefreshLayout.
        unbinder = ButterKnife.bind(this, view);
        swipeRefreshLayout.setOnRefreshListener(this);
        // mRecyclerView is inherited. If the lookup yields null, the layout manager is skipped.
        mRecyclerView = (RecyclerView) UI.id(view, android.R.id.list);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view must be attached before loading, because the loading path calls showLoading,
        // hideLoading and renderInvoicesModelInView on it.
        invoicesPresenter.initialize(this);
        invoicesPresenter.loadInvoices();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes both of the presenter's use cases before the bound views are released on
        // the next line.
        invoicesPresenter.destroy();
        unbinder.unbind();
    }

    @Override
    public PageCode getPageCode() {
        return new PageCode("RootInvoicesPage", "Invoices - List");
    }

    /**
     * Builds the rows from the presenter's current model. With no activity or no model yet it
     * returns an empty list, so nothing is listed until the presenter has set a model.
     */
    @NonNull
    @Override
    protected List<ListItem<?>> generateEntryItems() {
        final List<ListItem<?>> items = new ArrayList<>();
        final FragmentActivity activity = getActivity();
        if(activity == null){
            return items;
        }

        final InvoicesModel model = invoicesPresenter.getModel();

        if(model == null){
            return items;
        }

        // A null or empty invoice list shows a spacer, an icon and a no-invoices message. The body
        // text of that message depends on the prepaid flag.
        if (model.getInvoices() == null || model.getInvoices().isEmpty()) {

            items.add(SpaceListItem.xxl(activity));

            items.add(new IconListItem(R.drawable.ic_invoice_icon, activity));

            if(model.isPrepaid()){
                items.add(new SimpleTextListItemWithHeader(getStringResoruce(R.string.invoicesPage_noInvoicesHeader), getStringResoruce(R.string.invoicesPage_noInvoicesPrepaid), activity));
            } else {
                items.add(new SimpleTextListItemWithHeader(getStringResoruce(R.string.invoicesPage_noInvoicesHeader), getStringResoruce(R.string.invoicesPage_noInvoices), activity));
            }

        } else {

            // Example: statuses PAYED, LATE and null give one paid and two unpaid invoices. The
            // rows then come out as the unpaid header, two rows, a divider, the paid header and
            // one row, six items in that order.
            final InvoiceList invoiceList = new InvoiceList(model.getInvoices());
            if (invoiceList.hasUnPaidInvoices()){
                items.add(new TextAlignedSectionHeaderListItem("OBETALDA FAKTUROR", activity));

                for (final InvoiceInfoModel invoice : invoiceList.unpaid()) {
                    items.add(addInvoiceInfoModelItem(invoice));
                }

                // The divider closes the unpaid block and is added even when no paid section
                // follows it.
                items.add(DividerTextAlignedListItem.normal(getContext()));
            }

            if (invoiceList.hasPaidInvoices()){
                items.add(new TextAlignedSectionHeaderListItem("F\u00d6REG\u00c5ENDE FAKTUROR", activity));

                for (final InvoiceInfoModel invoice : invoiceList.paid()) {
                    items.add(addInvoiceInfoModelItem(invoice));
                }
            }



        }

        return items;
    }

    @Override
    public void renderInvoicesModelInView(InvoicesModel invoicesModel) {
        // The argument is not read. The rows come from the presenter's model, which the presenter
        // assigns just before calling this.
        updateAdapter();
        UI.refreshing(swipeRefreshLayout, false);
    }

    @Override
    public void goToInvoiceDetails(String invoiceId) {
        navigator.navigateToInvoiceDetailsPage(this, invoiceId);

        hideSubscriptionSelector(1, null);
    }

    @Override
    public void showLoading() {
        UI.visibility(progressBar, true);
    }

    @Override
    public void hideLoading() {
        UI.visibility(progressBar, false);
        // This also ends the swipe-refresh spinner, so a refresh that fails, where the presenter
        // calls hideLoading, still stops spinning.
        UI.refreshing(swipeRefreshLayout, false);
    }

    @Override
    public void onRefresh() {
        this.invoicesPresenter.refreshInvoices();
    }

    @NonNull
    private InvoiceListItem addInvoiceInfoModelItem(final InvoiceInfoModel invoiceInfoModelModel) {
        // Each row captures its own invoice in its click listener, so a click reports that invoice
        // to the presenter whatever the row's position.
        return new InvoiceListItem(invoiceInfoModelModel.getPaymentStatus(),
                invoiceInfoModelModel.getDueDate(), getActivity(), localizations,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        invoicesPresenter.invoiceClicked(invoiceInfoModelModel);
                    }
                });
    }

    @Override
    public int getScreenLayout() {
        return R.layout.invoices_fragment;
    }

}
