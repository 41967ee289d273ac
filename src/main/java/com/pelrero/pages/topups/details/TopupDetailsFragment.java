/*
 * Shows one top-up's details and lets the user buy it. newInstance stores the id in a model saved
 * into the arguments bundle. onCreateView hands those arguments to the presenter so it can restore
 * its model, and onViewCreated then starts the presenter with this fragment as its view. The
 * presenter calls back into renderTopupDetails, which rebuilds the list from the presenter's model
 * through generateEntryItems, and into the dialog and loading methods during a purchase.
 * onDestroyView stops the presenter and releases the view bindings.
 */
package com.pelrero.pages.topups.details;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fennerel.selfservice.R;
import com.fennerel.selfservice.di.component.ActivityComponent;
import com.pelrero.data.tools.UI;
import com.pelrero.fragment.PageCode;
import com.pelrero.list.adapters.ListItem;
import com.pelrero.list.items.topups.TopupDetailsListItem;
import com.pelrero.navigation.Navigator;
import com.pelrero.pages.main.MainActivity;
import com.pelrero.pages.main.tabs.stack.SubPageFragment;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TopupDetailsFragment extends SubPageFragment implements TopupDetailsView {

    @Inject protected TopupDetailsPresenter topupDetailsPresenter;
    @Inject Navigator navigator;
    private ProgressDialog progressDialog;
    private Unbinder unbinder;

    /**
     * Only the id is set here; the presenter fills the remaining model fields later. Icepick
     * writes the model's state into the bundle, and onCreateView reads it back.
     */
    public static TopupDetailsFragment newInstance(String id) {
        Bundle arguments = new Bundle();

        TopupDetailsModel model = new TopupDetailsModel();
        model.setId(id);

        TopupDetailsFragment topupDetailsFragment = new TopupDetailsFragment();
        Icepick.saveInstanceState(model, arguments);
        topupDetailsFragment.setArguments(arguments);

        return topupDetailsFragment;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // Restoring happens before onViewCreated calls initialize, so the presenter already holds
        // the id when it starts.
        if (getArguments() != null) {
            topupDetailsPresenter.restoreModelFromArguments(getArguments());
        }

        this.unbinder = ButterKnife.bind(this, view);

        // The list is looked up by the platform's list id. If the layout has no such view, the
        // null check leaves the layout manager unset.
        mRecyclerView = (RecyclerView) UI.id(view, android.R.id.list);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        topupDetailsPresenter.initialize(this);
    }

    @Override
    protected void performInjection(ActivityComponent injector) {
        injector.inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is destroyed together with the view, and the bindings are released after
        // it. unbinder is set in onCreateView, so this step relies on that method having run.
        topupDetailsPresenter.destroy();
        unbinder.unbind();
    }

    @Override
    public PageCode getPageCode() {
        return new PageCode("ProactiveTopupDetailsPage", "Topups - Details");
    }

    @Override
    public String getPageTitle() {
        return getStringResoruce(R.string.topupDetailsPage_title);
    }

    @Override
    public void renderTopupDetails(TopupDetailsModel topupDetailsModel) {
        // The model argument is not read; the list is regenerated from the presenter's own model.
        updateAdapter();
    }

    @Override
    public void showConfirmBuyTopup(String topupName) {
        // The message joins the confirmation text, the top-up name, a question mark, a line break
        // and the activation-delay text. Only the positive button triggers the purchase.
        showPurchaseConfirmationDialog(getStringResoruce(R.string.topupDetailsPage_purchaseConfirmation) + " " + topupName + "?\n" + getStringResoruce(R.string.PRODUCT_ACTIVE_STATUS_DELAY), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                topupDetailsPresenter.onBuyTopupOkClicked();
            }
        });
    }

    /**
     * Casts the host to MainActivity, so this fragment must be hosted by one.
     */
    @Override
    public void showTopupPurchased() {
        ((MainActivity)getActivity()).showSnackbar(getStringResoruce(R.string.topupDetailsPage_purchaseComplete), 0);
    }

    private void showPurchaseConfirmationDialog(String message, DialogInterface.OnClickListener yesOnClickListener) {
        // With no attached activity there is no context for the dialog, so the request is dropped
        // silently.
        if (getActivity() == null) {
            return;
        }

        // The negative button's listener is empty, so choosing no just dismisses the dialog.
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, yesOnClickListener)
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    @Override
    @NonNull
    protected List<ListItem<?>> generateEntryItems() {
        List<ListItem<?>> listItems = new ArrayList<>();

        // Until the presenter has a model, the list stays empty instead of failing.
        final TopupDetailsModel model = topupDetailsPresenter.getModel();
        if (model == null) {
            return listItems;
        }

        // The button text is the BUY string, a dash, then the model's price. For example, a price
        // of 5 gives the BUY text followed by " - 5".
        final String right = getStringResoruce(R.string.BUY) + " - " + model.getPrice();
        listItems.add(new TopupDetailsListItem(model.getImageUrl(), model.getName(), model.getDescription(), right, getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topupDetailsPresenter.onBuyTopupClicked();
            }
        }));

        return listItems;
    }

    @Override
    public int getScreenLayout() {
        return R.layout.topup_details_fragment;
    }

    @Override
    public void showLoading() {
        // The dialog is kept so hideLoading can dismiss it; the final true makes it indeterminate.
        progressDialog = ProgressDialog.show(getActivity(), "", getStringResoruce(R.string.topupDetailsPage_processingPurchase), true);
    }

    @Override
    public void hideLoading() {
        // Null when showLoading has never been called.
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
