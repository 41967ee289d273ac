/*
 * Builds the settings page for one subscription as a vertical list: a user-settings header, links
 * to profile and subscription settings, a favorite switch and two logout buttons. newInstance
 * copies the chosen Settings into a SettingsModel stored in the fragment arguments. onCreateView
 * restores both Icepick state and the presenter's model from those arguments, and onViewCreated
 * then hands this view to the presenter. The presenter drives the page through the
 * SettingsOverviewView callbacks: it asks for a list refresh, asks for logout confirmation dialogs
 * whose OK buttons call back into it, and requests navigation, which the injected Navigator
 * carries out. The favorite switch writes into the same model and arguments, so a recreated
 * fragment starts from the latest value.
 */
package com.pelrero.pages.main.settings.overview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fennerel.selfservice.R;
import com.fennerel.selfservice.di.component.ActivityComponent;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.data.tools.ErrorsHelper;
import com.pelrero.data.tools.UI;
import com.pelrero.domain.utils.Formatting;
import com.pelrero.domain.utils.QuotaFormatter;
import com.pelrero.fragment.PageCode;
import com.pelrero.list.adapters.ListItem;
import com.pelrero.list.items.button.PageLinkListItem;
import com.pelrero.list.items.button.SimpleButtonListItem;
import com.pelrero.list.items.common.SpaceListItem;
import com.pelrero.list.items.common.SwitchIconListItem;
import com.pelrero.list.items.texts.SmallSectionHeaderListItem;
import com.pelrero.navigation.Navigator;
import com.pelrero.pages.main.settings.Settings;
import com.pelrero.pages.main.settings.SettingsModel;
import com.pelrero.pages.main.tabs.stack.SubPageFragment;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SettingsOverviewFragment extends SubPageFragment implements SettingsOverviewView {
  /**
   * Dereferenced without a null check in onCreateView, onViewCreated, onDestroyView and
   * generateEntryItems, so performInjection must have run before the view is created.
   */
  @Inject @SuppressWarnings("unused")
  protected SettingsOverviewPresenter settingsOverviewPresenter;
  @Inject @SuppressWarnings("unused")
  protected Formatting formatting;
  @Inject @SuppressWarnings("unused")
  protected QuotaFormatter quotaFormatter;
  @Inject
  Navigator navigator;
  private Unbinder unbinder;

  /**
   * Only msisdn, favorite flag, alias and color reach the model; other Settings data is not
   * carried. Saving the model into the arguments bundle lets a fragment recreated by the system
   * rebuild the same page.
   */
  public static SettingsOverviewFragment newInstance(Settings settings) {
    Bundle args = new Bundle();
    SettingsModel model = new SettingsModel();
    model.setMsisdn(settings.getMsisdn());
    model.setFavorite(settings.isFavorite());
    model.setAlias(settings.getAlias());
    model.setColor(settings.getColor());
    model.saveInstanceState(args);

    SettingsOverviewFragment fragment = new SettingsOverviewFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  @NonNull
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // Runs before the base view is inflated and calls getActivity().findViewById, so the fragment
    // must already be attached to an activity whose layout has the toolbar.
    setCustomActionBar();
    View rootView = super.onCreateView(inflater, container, savedInstanceState);

    // Without arguments the presenter's model is not restored here. The arguments hold whatever
    // newInstance wrote or the favorite switch last saved.
    if (this.getArguments() != null) {
      Icepick.restoreInstanceState(this, this.getArguments());
      settingsOverviewPresenter.restoreModelFromArguments(getArguments());
    }

    unbinder = ButterKnife.bind(this, rootView);

    // The list is looked up by android.R.id.list in the layout from getScreenLayout; the null
    // check skips the layout manager if that id is absent.
    this.mRecyclerView = (RecyclerView) UI.id(rootView, android.R.id.list);
    if (this.mRecyclerView != null) {
      this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    return rootView;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Comes after the model was restored in onCreateView, so the presenter starts from the
    // arguments' data.
    settingsOverviewPresenter.initialize(this);

    unbinder.unbind();
  }

  @Override
  protected void performInjection(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Pairs with initialize in onViewCreated; each new view gets a fresh initialize call.
    settingsOverviewPresenter.destroy();
  }

  @Override
  public PageCode getPageCode() {
    return new PageCode("SettingsPage", "Settings");
  }

  @Override
  public String getPageTitle() {
    return this.getStringResoruce(R.string.settingsOverviewPage_title);
  }

  @Override
  public void renderSubscriptionSettings(SettingsModel model) {
    // The passed model is not read; updateAdapter refreshes the list, and generateEntryItems takes
    // the model from the presenter.
    updateAdapter();
  }

  @Override
  public void showLogoutAllConfirmation() {
    // OK forwards to logoutAllSubscriptionsConfirmClicked; Cancel has an empty handler, so the
    // dialog only closes.
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

    builder.setTitle(R.string.logOutConfirmDialog_title);
    builder.setMessage(R.string.logOutConfirmDialog_allSubscriptions_message);
    builder.setPositiveButton(R.string.Dialog_Button_Ok,
        (dialog, which) -> settingsOverviewPresenter.logoutAllSubscriptionsConfirmClicked());
    builder.setNegativeButton(R.string.Dialog_Button_Cancel, (dialog, which) -> {

    });

    AlertDialog alert = builder.create();
    alert.show();
  }

  @Override
  public void goToLoginNoBackstack() {
    // Casts the host, so the fragment must live in an AppCompatActivity.
    navigator.navigateToLoginActivity((AppCompatActivity) getActivity());
  }

  @Override
  public void showLogoutCurrentSubscriptionConfirmation() {
    // Same confirm callback as the multi-subscription dialog; only the message text differs.
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

    builder.setTitle(R.string.logOutConfirmDialog_title);
    builder.setMessage(R.string.logOutConfirmDialog_oneSubscription_message);
    builder.setPositiveButton(R.string.Dialog_Button_Ok,
        (dialog, which) -> settingsOverviewPresenter.logoutSubscriptionsConfirmed());
    builder.setNegativeButton(R.string.Dialog_Button_Cancel, (dialog, which) -> {

    });

    AlertDialog alert = builder.create();
    alert.show();
  }

  @Override
  public void showLogoutMultipleSubscriptionsConfirmation(String subscriptionName) {
    String dialogMessage = createConnectedSubscriptionsDialogMessage(subscriptionName);
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

    builder.setTitle(R.string.logOutConfirmDialog_title);
    builder.setMessage(dialogMessage);
    builder.setPositiveButton(R.string.Dialog_Button_Ok,
        (dialog, which) -> settingsOverviewPresenter.logoutSubscriptionsConfirmed());
    builder.setNegativeButton(R.string.Dialog_Button_Cancel, (dialog, which) -> {
      //NOOP
    });

    AlertDialog alert = builder.create();
    alert.show();
  }

  @Override
  public void goBack(Subscription subscription) {
    navigator.navigateToMainActivity(getActivity(), subscription);
  }

  @Override
  public void goToProfileSettingsPage(Settings settings) {
    navigator.navigateToProfileSettingsPage(getActivity(), settings);
  }

  @Override
  public void goToSubscriptionSettingsPage(String msisdn, String alias) {
    navigator.navigateToSubscriptionSettingsPage(getActivity(), msisdn, alias);
  }

  @NonNull
  private String createConnectedSubscriptionsDialogMessage(String subscriptionName) {
    // Only one space is inserted, between the first string and the name; the message resource
    // follows the name directly. For name "Work": "<loggedInAs> Work<message>".
    return this.getStringResoruce(R.string.logOutConfirmDialog_multipleSubscriptions_loggedInAs) + " " +
        subscriptionName +
        this.getStringResoruce(R.string.logOutConfirmDialog_multipleSubscriptions_message);
  }

  @Override
  @NonNull
  protected List<ListItem<?>> generateEntryItems() {
    List<ListItem<?>> items = new ArrayList<>();

    final FragmentActivity activity = getActivity();
    final SettingsModel model = settingsOverviewPresenter.getModel();

    // With no model yet the page renders an empty list until the presenter triggers another
    // refresh.
    if (model == null) {
      return items;
    }
    // Two large spacers act as top padding above the first section.
    items.add(SpaceListItem.large(activity));
    items.add(SpaceListItem.large(activity));

    // ------- User Settings -------
    items.add(new SmallSectionHeaderListItem(this.getStringResoruce(R.string.settingsPage_userSettings), activity));

    items.add(new PageLinkListItem(this.getStringResoruce(R.string.profileSettingsButton_title),
        R.drawable.vct_ic_user, activity) {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        settingsOverviewPresenter.profileSettingsButtonClicked();
      }
    });
    items.add(new PageLinkListItem(this.getStringResoruce(R.string.subscriptionSettingsButton_title),
        R.drawable.vct_ic_phone, activity) {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        settingsOverviewPresenter.subscriptionSettingsButtonClicked();
      }
    });
    // The switch starts from model.isFavorite(); the model object is captured here, so later
    // toggles update that same instance.
    items.add(new SwitchIconListItem(this.getStringResoruce(R.string.subscriptionSettingsButton_favorite), R.drawable.ic_heart_black,
        this.getStringResoruce(R.string.subscriptionSettingsButton_favorite_desc), activity, new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The model and the arguments are updated before the presenter call, so a recreated
        // fragment keeps the toggled value even if the update throws.
        model.setFavorite(isChecked);
        model.saveInstanceState(getArguments());
        try {
          settingsOverviewPresenter.setUpdateSubscriptionFavoriteUseCase(model.getAlias(), model.getMsisdn(), model.isFavorite());
        }
        catch (RuntimeException e) {
          settingsOverviewPresenter.showViewUnknownError("Ett fel inträffade vid uppdatering av favoritnummer");
          ErrorsHelper.report(new RuntimeException("Ett fel inträffade vid uppdatering av favoritnummer", e));
        }

      }
    },false, model.isFavorite()));


    items.add(SpaceListItem.large(activity));
    items.add(SpaceListItem.large(activity));

    items.add(new SimpleButtonListItem(this.getStringResoruce(R.string.LOGOUT), R.drawable.vct_ic_logout, activity) {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the msisdn captured when the list was built.
        settingsOverviewPresenter.logoutCurrentSubscription(model.getMsisdn());
      }
    });
    items.add(new SimpleButtonListItem(this.getStringResoruce(R.string.LOGOUT_ALL_SUBSCRIPTIONS), R.drawable.vct_ic_logout, activity) {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        settingsOverviewPresenter.logoutAllSubscriptions();
      }
    });

    items.add(SpaceListItem.medium(activity));

    return items;
  }

  /**
   * Hides the save and both arrow icons, which this page does not use.
   */
  private void setCustomActionBar() {
    Toolbar mToolbar = getActivity().findViewById(R.id.toolbar);
    UI.visibility(mToolbar, R.id.iv_save, false);
    UI.visibility(mToolbar, R.id.arrow, false);
    UI.visibility(mToolbar, R.id.iv_down_arrow, false);
  }

  @Override
  public int getScreenLayout() {
    // This layout must contain android.R.id.list for the list to get its layout manager.
    return R.layout.subscription_settings_fragment;
  }
}
