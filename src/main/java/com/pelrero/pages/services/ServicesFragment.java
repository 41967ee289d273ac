/*
 * Shows the services page as a list: a popular section holding at most three inactive services
 * plus a show-all button, then the subscriber's active services, or an empty-state block when
 * there is no model or both lists are empty. The presenter owns the ServicesModel, and
 * generateEntryItems reads it through getModel() each time rows are built. onCreateView restores
 * arguments and binds views before onViewCreated initializes the presenter and starts loading.
 * onDestroyView tears down the presenter's subscriptions before unbinding views. Row clicks, the
 * show-all button and swipe-to-refresh report to the presenter, which calls back into the goTo
 * methods to navigate.
 */
package com.pelrero.pages.services;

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
import com.pelrero.fragment.PageCode;
import com.pelrero.list.adapters.ListItem;
import com.pelrero.list.disturbance.SimpleTextListItemWithBackground;
import com.pelrero.list.disturbance.SimpleTextListItemWithHeader;
import com.pelrero.list.icon.IconListItem;
import com.pelrero.list.items.button.MaterialButtonListItem;
import com.pelrero.list.items.common.SpaceListItem;
import com.pelrero.list.items.services.ServiceListItem;
import com.pelrero.material.DividerTextAlignedListItem;
import com.pelrero.material.TextAlignedSectionHeaderListItem;
import com.pelrero.navigation.Navigator;
import com.pelrero.pages.main.tabs.stack.TabRootFragment;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ServicesFragment extends TabRootFragment implements ServicesView, SwipeRefreshLayout.OnRefreshListener {

	@Inject
	protected ServicesPresenter servicesPresenter;
    @Inject
    Navigator navigator;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

	private Unbinder unbinder;

	/**
	 * Builds the fragment with an argument bundle filled by Icepick from the fresh instance, so
	 * onCreateView finds non-null arguments to restore from.
	 */
	public static ServicesFragment newInstance() {

		Bundle args = new Bundle();

		ServicesFragment fragment = new ServicesFragment();
		Icepick.saveInstanceState(fragment, args);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
    @NonNull
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

        // Restores fragment state and passes the same bundle to the presenter, which restores a
        // new ServicesModel from it; this happens before onViewCreated triggers loadServices.
        if (getArguments() != null) {
            Icepick.restoreInstanceState(this, getArguments());
            servicesPresenter.restoreModelFromArguments(getArguments());
        }

		// Binding must come before the listener setup below, which uses the bound
		// swipeRefreshLayout; the Unbinder is released in onDestroyView.
		unbinder = ButterKnife.bind(this, view);

        swipeRefreshLayout.setOnRefreshListener(this);

        // mRecyclerView is not declared here; when the lookup gives null, no layout manager is set
        // and the view is still returned.
        mRecyclerView = (RecyclerView) UI.id(view, android.R.id.list);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        return view;
	}

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initialize must come first, since it hands this view to the presenter, and the
        // subscribers started by loadServices call back into it.
        servicesPresenter.initialize(this);
        servicesPresenter.loadServices();
    }

    @Override
    protected void performInjection(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Presenter subscriptions are dropped before the views are unbound, so no late result
        // reaches progressBar or swipeRefreshLayout after unbinding.
        servicesPresenter.destroy();
        unbinder.unbind();
    }

    @Override
    public PageCode getPageCode() {
        return new PageCode("RootServicesPage", "Services - Services overview list");
    }

    @Override
    public void showLoading() {
        UI.visibility(progressBar, true);
    }

    @Override
    public void hideLoading() {
        UI.visibility(progressBar, false);
        UI.refreshing(swipeRefreshLayout, false);
    }

    @Override
    public void renderServices(ServicesModel model) {
        // generateEntryItems reads the model from the presenter, not from this parameter.
        updateAdapter();
        UI.refreshing(swipeRefreshLayout, false);
    }

    @Override
    public void goToInactiveServicesPage() {
        navigator.navigateToInactiveServicesPage(this);
        // Navigation is requested first, then the selector is hidden with the title string of the
        // page being opened.
        hideSubscriptionSelector(3, getResources().getString(R.string.servicesPage_popularServices));
    }

    @Override
    public void goToServiceDetailPage(String msisdn, String serviceId, boolean isPopular) {
        navigator.navigateToServiceDetailsPage(this, msisdn, serviceId, isPopular);
        hideSubscriptionSelector(3, getResources().getString(R.string.serviceDetailsPage_title));
    }

    @Override
    @NonNull
    protected List<ListItem<?>> generateEntryItems() {

        List<ListItem<?>> items = new ArrayList<>();
        FragmentActivity context = getActivity();

        ServicesModel model = servicesPresenter.getModel();

        // With no host activity an empty list is returned, because every item below needs a
        // context.
        if (context == null) {
            return items;
        }

        // The empty state is chosen only when the model is missing or both lists are null or
        // empty; if just one list has entries, both sections are built and the empty one shows its
        // own placeholder row.
        if (model == null || ((model.getInactiveServices() == null || model.getInactiveServices().isEmpty()) && (model.getActiveServices() == null || model.getActiveServices().isEmpty()))) {
            items.add(SpaceListItem.xxl(getActivity()));
            items.add(new IconListItem(R.drawable.ic_services, context));
            items.add(new SimpleTextListItemWithHeader(getStringResoruce(R.string.servicesPage_noServicesAvailableHeader), getStringResoruce(R.string.servicesPage_noServicesAvailable), context));
        } else {
            // Example: 0 inactive and 2 active services give the popular header, a
            // no-available-services row, a large space, a divider, the my-services header and two
            // service rows.
            generatePopularServices(items, model, context);
            items.add(SpaceListItem.large(context));
            generateActiveServices(items, model, context);
        }

        return items;
    }

    private void generatePopularServices(List<ListItem<?>> items, ServicesModel model, FragmentActivity context) {
        // The popular section lists the model's inactive services under the inactive-services page
        // title in upper case.
        items.add(new TextAlignedSectionHeaderListItem(getStringResoruce(R.string.inactiveServicesPage_title).toUpperCase(), context));
        List<ServiceInfoModel> inactiveServices = model.getInactiveServices();

        if (inactiveServices == null || inactiveServices.isEmpty()) {
            items.add(new SimpleTextListItemWithBackground(getStringResoruce(R.string.servicesPage_noAvailableServices), false, context));
        } else {
            // At most the first three inactive services are shown, as a subList view, and flagged
            // popular. Example: 5 inactive services give 3 rows, a medium space and the show-all
            // button; exactly 3 give the rows and the space but no button.
            generateServiceListItems(items, inactiveServices.size() > 3 ? inactiveServices.subList(0, 3) : inactiveServices, true);
            items.add(SpaceListItem.medium(context));
            if (inactiveServices.size() > 3) {
                items.add(new MaterialButtonListItem(getStringResoruce(R.string.servicesPage_showInactiveServices), context) {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The presenter sends an analytics event and then navigates to the full
                        // inactive list.
                        servicesPresenter.showAllServicesClicked();
                    }
                });
            }
        }
    }

    private void generateActiveServices(List<ListItem<?>> items, ServicesModel model, FragmentActivity context) {
        // The active section always opens with a divider and its header, even when the list is
        // empty.
        items.add(DividerTextAlignedListItem.normal(getContext()));
        items.add(new TextAlignedSectionHeaderListItem(getStringResoruce(R.string.MY_SERVICES).toUpperCase(), context));

        if (model.getActiveServices() == null || model.getActiveServices().isEmpty()) {
            items.add(new SimpleTextListItemWithBackground(getStringResoruce(R.string.servicesPage_noActiveServices), false, context));
        } else {
            // Active services are listed in full with no cap and flagged as not popular.
            generateServiceListItems(items, model.getActiveServices(), false);
        }
    }

    private void generateServiceListItems(List<ListItem<?>> items, List<ServiceInfoModel> services, boolean isPopular) {
        for (final ServiceInfoModel activeService : services) {
            // Each row's listener captures its own service, so a click reports that service's id
            // and the section's popular flag instead of the row position.
            items.add(new ServiceListItem(activeService.getName(), activeService.getPrice(), activeService.getIconUrl(), getActivity(), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    servicesPresenter.serviceClicked(activeService.getId(), isPopular);
                }
            }));
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with the refresh flag set, so the presenter skips showLoading;
        // the swipe indicator is cleared later in renderServices or hideLoading.
        servicesPresenter.refreshServices();
    }

    @Override
    public int getScreenLayout() {
        return R.layout.services_fragment;
    }
}
