/*
 * Shows a profile settings sub-page where a subscription's alias can be edited and saved from a
 * toolbar button. newInstance copies the passed Settings into a SettingsModel stored in the
 * argument Bundle. onCreateView restores that model into the presenter, wires the toolbar save
 * action and sets up the list. onViewCreated starts the presenter and builds the alias-edit and
 * color-picker items from its model. The save listener reads those items and asks the presenter to
 * persist changes, and the presenter answers through renderProfileSettings and goBack.
 */
package com.pelrero.pages.main.settings.overview.profile;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fennerel.selfservice.R;
import com.fennerel.selfservice.di.component.ActivityComponent;
import com.pelrero.data.tools.UI;
import com.pelrero.domain.utils.Formatting;
import com.pelrero.domain.utils.QuotaFormatter;
import com.pelrero.fragment.PageCode;
import com.pelrero.list.adapters.ListItem;
import com.pelrero.list.items.common.SpaceListItem;
import com.pelrero.list.items.settings.profile.ColorPickerListItem;
import com.pelrero.list.items.settings.subscription.SubscriptionAliasEditListItem;
import com.pelrero.navigation.Navigator;
import com.pelrero.pages.main.settings.Settings;
import com.pelrero.pages.main.settings.SettingsModel;
import com.pelrero.pages.main.tabs.stack.SubPageFragment;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProfileSettingsFragment extends SubPageFragment implements ProfileSettingsView {

    @Inject protected ProfileSettingsPresenter profileSettingsPresenter;
    @Inject protected Formatting formatting;
    @Inject protected QuotaFormatter quotaFormatter;
    @Inject Navigator navigator;

    /**
     * Handle from the ButterKnife bind in onCreateView; it is released again at the end of
     * onViewCreated.
     */
    private Unbinder unbinder;
    /**
     * Built in onViewCreated and null before then, which is why the save listener and the list
     * builder depend on that order.
     */
    private SubscriptionAliasEditListItem aliasEdit;
    private ColorPickerListItem colorPicker;

    /**
     * Only four fields are carried over: favorite, msisdn, alias and color. The model is written
     * into the Bundle that becomes the fragment arguments, so Android keeps it when it recreates
     * the fragment.
     */
    public static ProfileSettingsFragment newInstance(@NonNull final Settings settings) {
        final Bundle arguments = new Bundle();
        final SettingsModel model = new SettingsModel();
        model.setFavorite(settings.isFavorite());
        model.setMsisdn(settings.getMsisdn());
        model.setAlias(settings.getAlias());
        model.setColor(settings.getColor());
        model.saveInstanceState(arguments);

        final ProfileSettingsFragment fragment = new ProfileSettingsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The toolbar is looked up on the host activity, not on this fragment's view, so the activity
     * layout must contain R.id.toolbar. The save icon is shown and enabled, the arrow is hidden,
     * and a listener bound to the given model handles clicks on save.
     */
    private void setCustomActionBar(SettingsModel model) {
        final Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);

        UI.visibility(toolbar, R.id.iv_save, true);
        UI.enable(toolbar, R.id.iv_save, true);
        UI.visibility(toolbar, R.id.arrow, false);
        UI.click(toolbar, R.id.iv_save, new OnActionSaveListener(model));
    }

    @NonNull @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // Arguments are absent only when the fragment was built without newInstance; in that case
        // nothing is restored into the presenter.
        if (getArguments() != null) {
            Icepick.restoreInstanceState(this, getArguments());
            profileSettingsPresenter.restoreModelFromArguments(getArguments());
        }

        // Runs after the restore, so the save listener gets the model the presenter holds at that
        // point.
        setCustomActionBar(profileSettingsPresenter.getModel());
        unbinder = ButterKnife.bind(this, view);
        // UI.id can return null, so the layout manager is set only when a list view with
        // android.R.id.list is found.
        mRecyclerView = (RecyclerView) UI.id(view, android.R.id.list);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stores this view and starts loading settings for the model's msisdn; the result later
        // arrives in renderProfileSettings.
        profileSettingsPresenter.initialize(this);
        final SettingsModel model = profileSettingsPresenter.getModel();

        // Built after initialize, so the alias editor starts from the alias restored from the
        // arguments.
        aliasEdit = new SubscriptionAliasEditListItem(model, getActivity(), formatting);
        colorPicker = new ColorPickerListItem(model.getColor(), getActivity());
        unbinder.unbind();
    }

    @Override protected void performInjection(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes the three use cases the presenter may have started for this page.
        profileSettingsPresenter.destroy();
    }

    @Override public PageCode getPageCode() {
        return new PageCode("ProfileSettingsPage", "Settings - My profile");
    }

    @Override public String getPageTitle() {
        return getStringResoruce(R.string.profileSettingsPage_title);
    }

    @Override
    public int getScreenLayout() {
        return R.layout.profile_settings_fragment;
    }

    /**
     * The model argument is not read here; by this point the presenter has already stored the
     * loaded subscription in its own model, and only updateAdapter is called.
     */
    @Override
    public void renderProfileSettings(SettingsModel model) {
        updateAdapter();
    }

    @Override
    public void goBack(SettingsModel model) {
        // The host activity must be an AppCompatActivity or the cast throws. The model is
        // converted back into Settings, so the alias and color set on save travel to the overview
        // page.
        navigator.navigateToSettingsOverviewPage((AppCompatActivity) getActivity(), model.asSettings());
    }

    /**
     * The list holds the alias editor between two medium spacers; the color picker built in
     * onViewCreated is not added here.
     */
    @NonNull @Override protected List<ListItem<?>> generateEntryItems() {
        final List<ListItem<?>> listItems = new ArrayList<>();
        listItems.add(SpaceListItem.medium(getActivity()));
        listItems.add(aliasEdit);
        listItems.add(SpaceListItem.medium(getActivity()));
        return listItems;
    }

    /**
     * Holds the model that was passed in when the toolbar was set up, and updates it in place
     * before each request.
     */
    private class OnActionSaveListener implements View.OnClickListener {

        private SettingsModel model;
        public OnActionSaveListener(SettingsModel model) {
            this.model = model;
        }

        @Override
        public void onClick(View v) {

            // The alias is trimmed before it is compared, so "  Home " becomes "Home". If that
            // equals the stored alias, no rename request is sent.
            if (aliasEdit != null && aliasEdit.getEditText() != null && aliasEdit.getEditText().getText() != null) {
                final String alias = aliasEdit.getEditText().getText().toString().trim();
                if (!alias.equals(model.getAlias())) {
                    model.setAlias(alias);
                    profileSettingsPresenter.updateSubscriptionNickname(model.getMsisdn(), model.getAlias());
                }
            }

            // A color request is sent whenever the picker returns a non-null color, even if it
            // matches the current one. It carries the alias that may have just been set above.
            // When both branches run, two requests start and each success calls goBack.
            if (colorPicker != null && colorPicker.getPickedColor() != null) {
                model.setColor(colorPicker.getPickedColor());
                profileSettingsPresenter.onSubscriptionColorChanged(model.getColor(), model.getAlias(), model.isFavorite());
            }
        }
    }
}
