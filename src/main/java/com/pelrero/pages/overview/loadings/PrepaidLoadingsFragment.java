/*
 * Shows the prepaid top-ups of one phone number as a refreshable list and serves as the view half
 * of a presenter pair. newInstance stores the number in a PrepaidLoadingsModel bundle that becomes
 * the fragment arguments. onCreateView restores that model into the presenter and wires up the
 * list and the swipe layout, and onViewCreated attaches this view and starts the first load. The
 * presenter calls back showLoading, renderPrepaidLoadings and hideLoading, and generateEntryItems
 * turns the presenter's current model into list rows. The presenter's subscription and the view
 * bindings are both released in onDestroyView.
 */
package com.pelrero.pages.overview.loadings;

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
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fennerel.selfservice.R;
import com.fennerel.selfservice.di.component.ActivityComponent;
import com.pelrero.data.loadings.Loading;
import com.pelrero.data.loadings.Loadings;
import com.pelrero.data.tools.UI;
import com.pelrero.domain.utils.QuotaFormatter;
import com.pelrero.fragment.PageCode;
import com.pelrero.list.adapters.ListItem;
import com.pelrero.list.items.common.SpaceListItem;
import com.pelrero.list.items.overview.loadings.PrepaidLoadingListItem;
import com.pelrero.list.items.texts.ItalicizedCenteredListItem;
import com.pelrero.list.items.texts.SingleTextCenteredHeaderListItem;
import com.pelrero.pages.main.tabs.stack.SubPageFragment;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PrepaidLoadingsFragment extends SubPageFragment implements PrepaidLoadingsView, SwipeRefreshLayout.OnRefreshListener {

  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;

  @BindView(R.id.progressBar)
  ProgressBar progressBar;

  @Inject
  protected PrepaidLoadingsPresenter prepaidLoadingsPresenter;

  @Inject
  protected QuotaFormatter quotaFormatter;

  private Unbinder unbinder;


  /**
   * The number goes through the model's own Icepick save, so the arguments carry the keys that the
   * presenter's restore reads later.
   */
  public static PrepaidLoadingsFragment newInstance(String msisdn) {
    Bundle extras = new Bundle();

    PrepaidLoadingsModel model = new PrepaidLoadingsModel();
    model.setMsisdn(msisdn);
    model.saveInstanceState(extras);

    PrepaidLoadingsFragment fragment = new PrepaidLoadingsFragment();
    fragment.setArguments(extras);

    return fragment;
  }

  @Override
  public @NonNull View onCreateView(@NonNull LayoutInflater inflater,
                                    @Nullable ViewGroup container,
                                    @Nullable Bundle savedInstanceState) {

    View view = super.onCreateView(inflater, container, savedInstanceState);

    // Restore model on recreation
    if (getArguments() != null) {
      // The presenter must already be injected at this point. It rebuilds its model from the same
      // arguments, so the msisdn is known before onViewCreated starts loading.
      Icepick.restoreInstanceState(this, getArguments());
      prepaidLoadingsPresenter.restoreModelFromArguments(getArguments());
    }

    // Inject views
    unbinder = ButterKnife.bind(this, view);

    // Initialize recycler view
    mRecyclerView = (RecyclerView) UI.id(view, android.R.id.list);
    swipeRefreshLayout.setOnRefreshListener(this);
    // The list view is looked up by the platform list id and may be absent, so the layout manager
    // is set only when the view was found.
    if (mRecyclerView != null) {
      mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Bind to presenter and trigger initial load
    prepaidLoadingsPresenter.initialize(this);
    // initialize has to come first, because loading immediately calls showLoading on the attached
    // view.
    prepaidLoadingsPresenter.loadPrepaidLoadings();
  }

  @Override
  protected void performInjection(ActivityComponent appComponent) {
    appComponent.inject(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stops the presenter's use-case subscription before the view bindings are released.
    prepaidLoadingsPresenter.destroy();
    unbinder.unbind();
  }

  @Override
  public PageCode getPageCode() {
    return new PageCode("LoadingsPage", "Subscription - Refill charges");
  }

  @Override
  public String getPageTitle() {
    return getStringResoruce(R.string.loadingsPage_title);
  }

  /**
   * Builds the rows in a fixed order: an optional last-updated row, the phone header, then one row
   * per top-up or a single empty-state message. A null model yields an empty list.
   */
  @Override
  protected @NonNull List<ListItem<?>> generateEntryItems() {
    List<ListItem<?>> result = new ArrayList<>();

    FragmentActivity activity = getActivity();

    // Get data from presenter
    PrepaidLoadingsModel model = prepaidLoadingsPresenter.getModel();
    if (null == model) {
      return result;
    }

    // Display last updated date and time
    long lastUpdated = model.getLastUpdated();
    // A lastUpdated of 0 is the model's default before any result has arrived, so the timestamp
    // row and its spacer are skipped until data is loaded.
    if (0L < lastUpdated) {
      result.add(itemsFactory.lastUpdated(lastUpdated));
      result.add(SpaceListItem.small(activity));
    }

    // Add title
    String formattedPhone = model.getFormattedPhone();
    result.add(new SingleTextCenteredHeaderListItem(formattedPhone, activity));
    result.add(SpaceListItem.small(activity));

    Loadings loadings = model.getLoadings();

    // Transform loadings by walking through all of them and add them to the list of items
    if (loadings != null && loadings.getLoadings() != null && !loadings.getLoadings().isEmpty()) {
      // Rows keep the order of the list held by the model; a null or empty list goes to the else
      // branch instead.
      for (Loading loading : loadings.getLoadings()) {

        // Stays empty when a top-up has no expiry date; otherwise it becomes the localized label,
        // a space, and the date without its time.
        String validUntil = "";
        if (loading.getExpiryDate() != null) {
          validUntil = getStringResoruce(R.string.loadingsPage_validUntil) + " " +
                       formatting.formatDateIgnoreTime(loading.getExpiryDate());
        }

        result.add(new PrepaidLoadingListItem(loading.getName(), validUntil, loading.getDescription(), activity));
      }
    } else {
      // No loading available
      result.add(new ItalicizedCenteredListItem(getStringResoruce(R.string.prepaidLoadingsPage_noPrepaidLoadings), activity));
    }

    return result;
  }

  @Override
  public void renderPrepaidLoadings(PrepaidLoadingsModel model) {
    // The model argument is not read here; generateEntryItems reads the presenter's model instead.
    // The swipe spinner is stopped after the list update.
    updateAdapter();
    UI.refreshing(swipeRefreshLayout, false);
  }

  @Override
  public void showLoading() {
    UI.visibility(progressBar, true);
  }

  @Override
  public void hideLoading() {
    // Clears both indicators, because a refresh started by swiping also ends here, whether it
    // finished or failed.
    UI.visibility(progressBar, false);
    UI.refreshing(swipeRefreshLayout, false);
  }

  @Override
  public void onRefresh() {
    // A refresh skips showLoading in the presenter, so only the swipe layout's own spinner is
    // shown.
    prepaidLoadingsPresenter.refreshPrepaidLoadings();
  }

  @Override
  public int getScreenLayout() {
    return R.layout.loadings_fragment;
  }
}
