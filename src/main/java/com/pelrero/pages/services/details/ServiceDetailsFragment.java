/*
 * Shows one service's details as a list of items built from the presenter's model, and passes
 * button taps to the presenter. It also offers yes/no dialogs whose yes answer calls the
 * presenter. Call order matters: newInstance stores the msisdn, id and popularity in the
 * arguments, and onCreateView hands those arguments to the presenter before onViewCreated
 * initializes it with this view. onDestroyView closes any loading dialog before destroying the
 * presenter and unbinding the views. Presenter callbacks rebuild the list through updateAdapter,
 * and generateEntryItems reads the presenter's current model.
 */
package com.pelrero.pages.services.details;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fennerel.selfservice.R;
import com.fennerel.selfservice.di.component.ActivityComponent;
import com.pelrero.data.tools.Texts;
import com.pelrero.data.tools.UI;
import com.pelrero.domain.utils.CurrencyFormatter;
import com.pelrero.domain.utils.Formatting;
import com.pelrero.fragment.PageCode;
import com.pelrero.list.adapters.ListItem;
import com.pelrero.list.items.button.DisabledBorderedButtonListItem;
import com.pelrero.list.items.button.MaterialAccentButtonListItem;
import com.pelrero.list.items.button.MaterialButtonListItem;
import com.pelrero.list.items.common.SpaceListItem;
import com.pelrero.list.items.common.WarningListItem;
import com.pelrero.list.items.services.details.ServiceDetailsDescriptionListItem;
import com.pelrero.list.items.services.details.ServiceDetailsListItem;
import com.pelrero.navigation.Navigator;
import com.pelrero.pages.main.MainActivity;
import com.pelrero.pages.main.tabs.stack.SubPageFragment;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ServiceDetailsFragment extends SubPageFragment implements ServiceDetailsView {

	static final String ACTIVE_SERVICE_DETAILS_SCREEN_NAME = "Services - Active service details";
	static final String IN_ACTIVE_SERVICE_DETAILS_SCREEN_NAME = "Services - Inactive service details";

	@Inject protected Formatting formatting;
	@Inject protected CurrencyFormatter currencyFormatter;
	@Inject protected ServiceDetailsPresenter serviceDetailsPresenter;
	@Inject Navigator navigator;


	/**
	 * Holds the last dialog opened by showLoading and stays null until then. hideLoading only
	 * dismisses it, so the reference stays set afterwards.
	 */
	private ProgressDialog progressDialog;
	private Unbinder unbinder;

	/**
	 * Writes the three values into a new model, then saves every state field into the arguments
	 * bundle through Icepick; the other fields go in with their defaults (null, false or 0.0). For
	 * example, newInstance(msisdn, "42", true) yields arguments that carry id "42" and isPopular
	 * true.
	 */
	public static ServiceDetailsFragment newInstance(String msisdn, String serviceId, boolean isPopular) {

		Bundle bundle = new Bundle();
		ServiceDetailsModel model = new ServiceDetailsModel();

		model.setMsisdn(msisdn);
		model.setId(serviceId);
		model.setIsPopular(isPopular);

		ServiceDetailsFragment fragment = new ServiceDetailsFragment();
		Icepick.saveInstanceState(model, bundle);
		fragment.setArguments(bundle);

		return fragment;
	}

	@NonNull @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Restoring here, before onViewCreated calls initialize, means the presenter already holds
		// the service id and number when it starts.
		if (getArguments() != null) {
			serviceDetailsPresenter.restoreModelFromArguments(getArguments());
		}

		unbinder = ButterKnife.bind(this, view);

		mRecyclerView = (RecyclerView) UI.id(view, android.R.id.list);

		// The list is looked up by the platform list id; if the layout has no such view, no layout
		// manager is set.
		if (mRecyclerView != null) {
			mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		}

		return view;
	}

	@Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		serviceDetailsPresenter.initialize(this);
	}

	@Override protected void performInjection(ActivityComponent activityComponent) {
		activityComponent.inject(this);
	}

	@Override public void onDestroyView() {
		super.onDestroyView();

		// The dialog is dismissed before the presenter is torn down, so no dialog outlives the
		// view. Unbinding comes last because the bound views are needed until then.
		hideLoading();
		serviceDetailsPresenter.destroy();
		unbinder.unbind();
	}

	@Override public PageCode getPageCode() {
		return PageCode.NULL();
	}

	@Override public String getPageTitle() {
		return getStringResoruce(R.string.serviceDetailsPage_title);
	}

	/**
	 * The passed model is not read here; the list is rebuilt from the presenter's own model.
	 */
	@Override public void renderServiceDetails(ServiceDetailsModel model) {
		updateAdapter();
	}

	@Override public void navigateToServicesPage() {
		navigator.goToSelectedTabRoot((MainActivity) getActivity());
	}

	@Override public void showConfirmServiceActivation(String serviceName) {
		// The message is the confirmation text, a space, the service name, a question mark, a line
		// break, then the note about status-change delay.
		String message = getStringResoruce(R.string.SUBSCRIPTION_CONFIRMATION) + " " + serviceName + "?\n"  + getStringResoruce(R.string.PRODUCT_ACTIVE_STATUS_DELAY);
		showOrderConfirmationDialog(message, new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				serviceDetailsPresenter.onActivateServiceOkClicked();
			}
		});
	}

	@Override public void showConfirmServiceDeactivation(String serviceName) {
		String message = getStringResoruce(R.string.UNSUBSCRIBE_CONFIRMATION) + " " + serviceName + "?\n" + getStringResoruce(R.string.PRODUCT_ACTIVE_STATUS_DELAY);
		showOrderConfirmationDialog(message, new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				serviceDetailsPresenter.onDeactivateServiceOkClicked();
			}
		});
	}

	@Override public void serviceActiveStatusUpdated(ServiceDetailsModel model) {
		// The host is cast to MainActivity, so any other host fails here. The snackbar text
		// follows the model's new active state, then the list is rebuilt so the button switches
		// between subscribe and unsubscribe.
		MainActivity mainActivity = (MainActivity) getActivity();
		if (model.isActive()) {
			mainActivity.showSnackbar(getStringResoruce(R.string.serviceDetailsPage_activationComplete), Snackbar.LENGTH_LONG);
		} else {
			mainActivity.showSnackbar(getStringResoruce(R.string.serviceDetailsPage_deactivationComplete), Snackbar.LENGTH_LONG);
		}
		updateAdapter();
	}

	private void showOrderConfirmationDialog(String message, DialogInterface.OnClickListener onYesConfirmationListener) {
		// A detached fragment shows no dialog, so the yes listener, and with it the presenter
		// call, never fires.
		if (getActivity() == null) {
			return;
		}

		new AlertDialog.Builder(getActivity())
				.setMessage(message)
				.setPositiveButton(android.R.string.yes, onYesConfirmationListener)
				.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
	}

	/**
	 * Items come in this order: an optional warning, a header with icon and name, the action area,
	 * and always the description last. A null model or a detached activity gives an empty list.
	 */
	@NonNull @Override protected List<ListItem<?>> generateEntryItems() {
		List<ListItem<?>> listItems = new ArrayList<>();
		ServiceDetailsModel serviceDetailsModel = serviceDetailsPresenter.getModel();
		FragmentActivity activity = getActivity();

		if (serviceDetailsModel == null || activity == null) {
			return listItems;
		}

		// TextUtils.isEmpty treats null and "" alike, so the warning appears only when an
		// excluding service is named; that name is set in bold between the two text parts.
		if (!TextUtils.isEmpty(serviceDetailsModel.getMutuallyExcludingService())) {
			CharSequence warningText = TextUtils.concat(
					getStringResoruce(R.string.serviceDetailsPage_mutuallyExcludingServiceActiveFirstPart),
					" ", Texts.bold(serviceDetailsModel.getMutuallyExcludingService()), " ",
					getStringResoruce(R.string.serviceDetailsPage_mutuallyExcludingServiceActiveSecondPart));
			listItems.add(new WarningListItem(warningText, activity));
		}

		listItems.add(new ServiceDetailsListItem(serviceDetailsModel.getIconUrl(), serviceDetailsModel.getName(), activity));

		// If changes are allowed, a large space is added, followed by a deactivate or activate
		// button chosen by the active flag. Otherwise only an active service with a non-empty
		// expiry date gets a disabled "valid until" item. An inactive service that allows no
		// changes gets no action item at all.
		if (serviceDetailsModel.isChangesToActiveStatusAllowed()) {
			listItems.add(SpaceListItem.large(activity));

			if (serviceDetailsModel.isActive()) {
				generateDeactivateServiceButton(listItems, serviceDetailsModel, activity);
			} else {
				generateActivateServiceButton(listItems, serviceDetailsModel, activity);
			}
		} else if (serviceDetailsModel.isActive() && !TextUtils.isEmpty(serviceDetailsModel.getExpireDate())) {
			generateExpireDateButton(listItems, serviceDetailsModel.getExpireDate(), activity);
		}

		listItems.add(new ServiceDetailsDescriptionListItem(serviceDetailsModel.getDescription(), activity));

		return listItems;
	}

	private void generateExpireDateButton(List<ListItem<?>> items, String date, @NonNull final FragmentActivity activity) {
		String buttonText = getStringResoruce(R.string.serviceDetailsPage_validUntil) + " " + date;
		items.add(new DisabledBorderedButtonListItem(buttonText, activity));

	}

	private void generateActivateServiceButton(List<ListItem<?>> items, ServiceDetailsModel serviceDetailsModel, @NonNull final FragmentActivity activity) {
		String buttonText = getButtonLabel(serviceDetailsModel);
		// Accent-styled button whose click only notifies the presenter; any confirmation step is
		// left to the presenter.
		items.add(new MaterialAccentButtonListItem(buttonText, activity) {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				serviceDetailsPresenter.onActivateServiceClicked();
			}
		});
	}

	private void generateDeactivateServiceButton(List<ListItem<?>> items, ServiceDetailsModel serviceDetailsModel, @NonNull final FragmentActivity activity) {
		String buttonText = getButtonLabel(serviceDetailsModel);
		items.add(new MaterialButtonListItem(buttonText, activity) {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				serviceDetailsPresenter.onDeactivateServiceClicked();
			}
		});
	}

	/**
	 * Active services get the unsubscribe text alone. Inactive ones get the subscribe text, then "
	 * - " and the price; for example, price "5" gives the subscribe text followed by " - 5".
	 */
	@Nullable public String getButtonLabel(ServiceDetailsModel serviceDetailsModel) {
		String buttonText;String priceText = serviceDetailsModel.isActive() ? "" : " - " + serviceDetailsModel.getPrice();
			buttonText = getStringResoruce(serviceDetailsModel.isActive() ?
					R.string.UNSUBSCRIBE : R.string.SUBSCRIBE) + priceText;
		return buttonText;
	}

	@Override public void showLoading() {
		// Opens an indeterminate dialog with an empty title; each call opens a new dialog and
		// replaces the stored reference.
		progressDialog = ProgressDialog.show(getActivity(), "", getStringResoruce(R.string.serviceDetailsPage_applyingYourChanges), true);
	}

	@Override public void hideLoading() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override public int getScreenLayout() {
		return R.layout.service_details_fragment;
	}
}
