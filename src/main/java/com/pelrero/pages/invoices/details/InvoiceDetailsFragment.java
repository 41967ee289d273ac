/*
 * Shows one invoice's details as a list of rows. newInstance stores the invoice id in the
 * arguments, and onCreateView hands them to the presenter to rebuild its model before
 * onViewCreated starts loading, so the id is known when the fetch begins. When data arrives, the
 * presenter calls showInvoiceDetails, which refreshes the adapter. generateEntryItems turns the
 * presenter's current model into rows.
 */
package com.pelrero.pages.invoices.details;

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
import com.pelrero.list.items.common.SpaceListItem;
import com.pelrero.list.items.invoices.CopiableLabeledValueListItem;
import com.pelrero.list.items.invoices.InvoiceDetailsSectionHeaderListItem;
import com.pelrero.list.items.invoices.LabeledValueListItem;
import com.pelrero.navigation.Navigator;
import com.pelrero.pages.invoices.InvoiceListItem;
import com.pelrero.pages.main.tabs.stack.SubPageFragment;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class InvoiceDetailsFragment extends SubPageFragment implements InvoiceDetailsView {

    @Inject
    @SuppressWarnings("unused")
    protected Formatting formatting;

    @Inject
    @SuppressWarnings("unused")
    protected CurrencyFormatter currencyFormatter;

    /**
     * Owns the model. This fragment reads it in generateEntryItems rather than keeping its own
     * copy.
     */
    @Inject
    protected InvoiceDetailsPresenter invoiceDetailsPresenter;

    @Inject
    Navigator navigator;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Set in onCreateView and released in onDestroyView, so onDestroyView relies on onCreateView
     * having run.
     */
    private Unbinder unbinder;

    /**
     * Builds a model holding only the id and writes its saved fields into the argument bundle. For
     * example, newInstance("42") stores id "42" and leaves the other saved fields null;
     * restoreModelFromArguments later reads them back.
     */
    public static InvoiceDetailsFragment newInstance(String id) {
        final Bundle bundle = new Bundle();
        final InvoiceDetailsModel invoiceDetailsModel = new InvoiceDetailsModel();
        invoiceDetailsModel.setId(id);
        Icepick.saveInstanceState(invoiceDetailsModel, bundle);
        final InvoiceDetailsFragment fragment = new InvoiceDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void performInjection(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Arguments are read before anything else so that the presenter's model, and with it the
        // invoice id, exists when onViewCreated calls initialize. With no arguments, the presenter
        // is given no id to load.
        if (getArguments() != null) {
            Icepick.restoreInstanceState(this, getArguments());
            invoiceDetailsPresenter.restoreModelFromArguments(getArguments());
        }

        unbinder = ButterKnife.bind(this, view);

        // The list is looked up by the platform list id. If the layout lacks it, no layout manager
        // is set.
        mRecyclerView = (RecyclerView) UI.id(view, android.R.id.list);

        if (mRecyclerView != null) {
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts the fetch. This depends on restoreModelFromArguments having run in onCreateView.
        invoiceDetailsPresenter.initialize(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unsubscribes the running details request, then releases the ButterKnife bindings made in
        // onCreateView.
        invoiceDetailsPresenter.destroy();
        unbinder.unbind();
    }

    @Override
    public PageCode getPageCode() {
        return new PageCode("InvoiceDetailsPage", "Invoices - Details");
    }

    @Override
    public String getPageTitle() {
        return getStringResoruce(R.string.invoiceDetailsPage_title);
    }

    @NonNull
    @Override
    protected List<ListItem<?>> generateEntryItems() {
        // Rows come in a fixed order: medium space, status row, payment section header, small
        // space, due date, receiver, total, then the reference when present. If the presenter has
        // no model yet, the list is empty.
        final List<ListItem<?>> items = new ArrayList<>();
        FragmentActivity activity = getActivity();
        InvoiceDetailsModel invoiceDetailsModel = invoiceDetailsPresenter.getModel();

        if (invoiceDetailsModel == null) {
            return items;
        }

        items.add(SpaceListItem.medium(activity));

        items.add(new InvoiceListItem(invoiceDetailsModel.getPaymentStatus(),
                invoiceDetailsModel.getDueDate(),
                activity,
                localizations,
                null));

        items.add(new InvoiceDetailsSectionHeaderListItem(
                getStringResoruce(R.string.invoiceDetailsPage_paymentInformation_title),
                activity
        ));

        items.add(SpaceListItem.xsmall(activity));

        items.add(new LabeledValueListItem(
                getStringResoruce(R.string.INVOICE_EXPIRATION_DATE),
                invoiceDetailsModel.getDueDate(),
                activity
        ));

        items.add(new LabeledValueListItem(
                getStringResoruce(R.string.invoiceDetailsPage_paymentReceiver),
                invoiceDetailsModel.getPaymentReceiver(),
                activity
        ));

        items.add(new LabeledValueListItem(
                getStringResoruce(R.string.invoiceDetailsPage_total_title),
                invoiceDetailsModel.getTotalAmount(),
                activity
        ));

        // TextUtils.isEmpty is true for both null and "", so the copyable reference row is left
        // out in either case.
        if (!TextUtils.isEmpty(invoiceDetailsModel.getPaymentReference())) {
            items.add(new CopiableLabeledValueListItem(
                            getStringResoruce(R.string.InvoiceDetails_PaymentReference_Label),
                            invoiceDetailsModel.getPaymentReference(),
                            getStringResoruce(R.string.InvoiceDetails_PaymentReference_CopyNotificationMessage),
                            CopiableLabeledValueListItem.LayoutType.REGULAR,
                            activity,
                            new CopiableLabeledValueListItem.OnCopyListener() {
                                @Override
                                public void onCopy(String value) {
                                    // Reports the copy to the presenter, which sends an analytics
                                    // event. The copied value argument is not used.
                                    invoiceDetailsPresenter.paymentReferenceCopied();
                                }
                            }
                    )
            );
        }

        return items;
    }

    @Override
    public int getScreenLayout() {
        return R.layout.invoice_details_fragment;
    }

    @Override
    public void showLoading() {
        UI.visibility(progressBar, true);
    }

    @Override
    public void hideLoading() {
        UI.visibility(progressBar, false);
    }

    @Override
    public void showInvoiceDetails(InvoiceDetailsModel invoiceDetailsModel) {
        // The argument is not used here. The presenter sets its model before calling this, and
        // generateEntryItems reads that model when rows are built.
        updateAdapter();
    }

}
