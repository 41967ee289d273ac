/*
 * Shows the list of services that are not active for the user and opens a service's details page
 * when one is tapped. On view creation it restores the presenter's model from the fragment
 * arguments, binds views and sets up the recycler view. It then hands itself to the presenter in
 * onViewCreated. The presenter calls back renderInactiveServices, which rebuilds the adapter.
 * generateEntryItems turns the presenter's model into a spacer followed by one list item per
 * service, and onDestroyView destroys the presenter and unbinds the views.
 */
package com.pelrero.pages.services.inactive;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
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
import com.pelrero.list.items.common.SpaceListItem;
import com.pelrero.list.items.services.ServiceListItem;
import com.pelrero.navigation.Navigator;
import com.pelrero.pages.main.MainActivity;
import com.pelrero.pages.main.tabs.stack.SubPageFragment;
import com.pelrero.pages.services.ServiceInfoModel;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class InactiveServicesFragment extends SubPageFragment implements InactiveServicesView {

    @BindView(R.id.progressBar) ProgressBar progressBar;

    @Inject protected InactiveServicesPresenter inactiveServicesPresenter;
    @Inject protected Formatting formatting;
    @Inject protected CurrencyFormatter currencyFormatter;
    @Inject Navigator navigator;

    private Unbinder unbinder;

    public static InactiveServicesFragment newInstance() {
        InactiveServicesFragment inactiveServicesFragment = new InactiveServicesFragment();
        Bundle args = new Bundle();
        // Writes the fragment's Icepick state into the arguments bundle, which onCreateView reads
        // back with restoreInstanceState.
        Icepick.saveInstanceState(inactiveServicesFragment, args);
        inactiveServicesFragment.setArguments(args);
        return inactiveServicesFragment;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Arguments are restored before binding so the presenter's model is ready by the time
        // onViewCreated calls initialize.
        if (getArguments() != null) {
            Icepick.restoreInstanceState(this, getArguments());
            inactiveServicesPresenter.restoreModelFromArguments(getArguments());
        }
        unbinder = ButterKnife.bind(this, view);
        // The list is looked up by the platform list id; if the layout lacks it, no layout manager
        // is set.
        mRecyclerView = (RecyclerView) UI.id(view, android.R.id.list);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the presenter's model has already been restored from the
        // arguments.
        inactiveServicesPresenter.initialize(this);
    }

    @Override
    protected void performInjection(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tears down the presenter together with the view, matching the initialize call in
        // onViewCreated.
        inactiveServicesPresenter.destroy();
        unbinder.unbind();
    }

    @Override
    public PageCode getPageCode() {
        return new PageCode("InactiveServicesPage", "Services - All available services list");
    }

    @Override
    public String getPageTitle() {
        return getStringResoruce(R.string.inactiveServicesPage_title);
    }

    @Override
    public void renderInactiveServices(InactiveServicesModel model) {
        // The model argument is not read; generateEntryItems reads the presenter's model instead.
        updateAdapter();
    }

    @Override
    public void goToServiceDetailsPage(String serviceId, String productId) {
        navigator.navigateToServiceDetailsPage(this, serviceId, productId, false);
    }

    @NonNull
    @Override
    protected List<ListItem<?>> generateEntryItems() {
        List<ListItem<?>> listItems = new ArrayList<>();
        InactiveServicesModel model = inactiveServicesPresenter.getModel();
        FragmentActivity activity = getActivity();
        // With no model or no attached activity the list stays empty, without even the spacer.
        if (model != null && activity != null)
            generateInactiveServices(listItems, model.getInactiveServices(), activity);
        return listItems;
    }

    private void generateInactiveServices(List<ListItem<?>> activeServiceList, List<ServiceInfoModel> inactiveServices, FragmentActivity activity) {
        // The small spacer is added even when the service list is null or empty.
        activeServiceList.add(SpaceListItem.small(activity));
        generateServiceListItems(activeServiceList, inactiveServices);
    }

    private void generateServiceListItems(List<ListItem<?>> inactiveServiceList, List<ServiceInfoModel> inactiveServices) {
        if (inactiveServices != null && !inactiveServices.isEmpty()) {

            for (final ServiceInfoModel activeService : inactiveServices) {
                // Each item captures its own service, so a click reports that service's id.
                inactiveServiceList.add(new ServiceListItem(activeService.getName(), activeService.getPrice(), activeService.getIconUrl(),
                        getActivity(), new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Requires the host activity to be MainActivity, or the cast fails;
                            // the selector is disabled with the details page title.
                            inactiveServicesPresenter.serviceClicked(activeService.getId());
                            ((MainActivity) getActivity()).disableSubscriptionSelector(3,
                                        getResources().getString(R.string.serviceDetailsPage_title));
                    }
                }));
            }
        }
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
    public int getScreenLayout() {
        return R.layout.inactive_services_fragment;
    }
}
