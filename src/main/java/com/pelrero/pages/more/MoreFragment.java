/*
 * Shows the More tab as a list of links plus app-version rows, in a Model-View-Presenter setup.
 * The fragment restores state from its arguments, binds views and starts the presenter. The
 * presenter calls renderMore, which rebuilds the adapter from generateEntryItems. A click on a
 * link goes to the presenter, which calls back the matching goTo method. That method adjusts the
 * action bar and navigates, or opens the store listing for feedback.
 */
package com.pelrero.pages.more;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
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
import com.pelrero.analytics.Analytics;
import com.pelrero.analytics.MoreEvent;
import com.pelrero.data.tools.UI;
import com.pelrero.fragment.PageCode;
import com.pelrero.list.adapters.ListItem;
import com.pelrero.list.items.common.DividerListItem;
import com.pelrero.list.items.common.SpaceListItem;
import com.pelrero.list.items.more.MoreLinkListItem;
import com.pelrero.list.items.texts.DiscreteInfoListItem;
import com.pelrero.list.items.texts.SectionHeaderBoldListItem;
import com.pelrero.navigation.Navigator;
import com.pelrero.pages.main.tabs.stack.TabRootFragment;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MoreFragment extends TabRootFragment implements MoreView {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Inject
    protected MorePresenter morePresenter;

    @Inject
    Navigator navigator;

    private Unbinder unbinder;

    /**
     * Stores this fragment's Icepick state in the arguments bundle, so onCreateView can restore
     * the same state from getArguments.
     */
    public static MoreFragment newInstance() {
        Bundle args = new Bundle();

        MoreFragment fragment = new MoreFragment();
        Icepick.saveInstanceState(fragment, args);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Both this fragment's Icepick state and the presenter's model are restored from the one
        // arguments bundle before any view binding.
        if (getArguments() != null) {
            Icepick.restoreInstanceState(this, getArguments());
            morePresenter.restoreModelFromArguments(getArguments());
        }

        // Binds progressBar against the view returned by the superclass; the Unbinder is kept so
        // onDestroyView can release it.
        unbinder = ButterKnife.bind(this, view);
        mRecyclerView = (RecyclerView)UI.id(view, android.R.id.list);
        // The list lookup may return null, so the layout manager is set only when the view is
        // found.
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initialize must run first, because loadMore calls renderMore on the stored view, which
        // is null until then.
        morePresenter.initialize(this);
        morePresenter.loadMore();
    }

    @Override
    protected void performInjection(ActivityComponent activityComponent) {
        // Field injection must finish before onCreateView, which already calls morePresenter.
        activityComponent.inject(this);
    }

    @Override
    public void onDestroyView() {
        // unbinder is set only in onCreateView, so this relies on that having run.
        super.onDestroyView();
        morePresenter.destroy();
        unbinder.unbind();
    }

    @Override
    public PageCode getPageCode() {
        return new PageCode(
                "RootMorePage",
                "More info - List");
    }

    @Override
    public void renderMore(MoreModel model) {
        // The model argument is not used here; generateEntryItems reads the model from the
        // presenter instead.
        updateAdapter();
    }

    @Override
    public void goToContactPage() {
        // Every link handler follows the same order: adjust the action bar with the target page's
        // title, then navigate with this fragment passed to the navigator.
        showHomeAsEnabled(4, getResources().getString(R.string.morePage_contactFennerel));
        hideSubscriptionSelector(4, getResources().getString(R.string.morePage_contactFennerel));
        navigator.navigateToContactPage(this);
    }

    @Override
    public void goToSupportPage() {
        showHomeAsEnabled(4, getResources().getString(R.string.morePage_support));
        hideSubscriptionSelector(4, getResources().getString(R.string.morePage_support));
        navigator.navigateToSupportPage(this);
    }

    @Override
    public void goToStoresPage() {
        showHomeAsEnabled(4, getResources().getString(R.string.morePage_findFennerelStore));
        hideSubscriptionSelector(4, getResources().getString(R.string.morePage_findFennerelStore));
        navigator.navigateToStoresPage(this);
    }

    @Override
    public void goToDisruptionInfoPage() {
        showHomeAsEnabled(4, getResources().getString(R.string.morePage_disruptionInfo));
        hideSubscriptionSelector(4, getResources().getString(R.string.morePage_disruptionInfo));
        navigator.navigateToDisturbancePage(this);
    }

    @Override
    public void goToFeedbackPage() {
        // Logs the feedback event, then opens the store listing for this app's own package name.
        Analytics.send(getActivity().getApplication(), MoreEvent.FEEDBACK);
        final String appPackageName = getActivity().getPackageName();
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            // Open the listing in the Play Store app only
            marketIntent.setPackage("com.android.vending");
            startActivity(marketIntent);
        } catch (ActivityNotFoundException anfe) {
            // Reached when the store app cannot take the market link; the same listing opens as a
            // web page, e.g. package x gives a URL ending in details?id=x.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @NonNull
    @Override
    protected List<ListItem<?>> generateEntryItems() {
        List<ListItem<?>> items = new ArrayList<>();

        final MoreModel model = morePresenter.getModel();
        // Until the presenter has a model, an empty list is returned.
        if (model == null) {
            return items;
        }

        FragmentActivity context = getActivity();

        // Each link sits between dividers that neighbours share: 6 dividers, 5 links, 1 large
        // space, 1 bold header and 2 info rows, 15 items in all.
        items.add(DividerListItem.normal(context));

        // Each anonymous item forwards its click to the presenter, which calls the matching goTo
        // method back on this view.
        items.add(new MoreLinkListItem(getStringResoruce(R.string.morePage_contactFennerel), context) {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                morePresenter.contactClicked();
            }
        });

        items.add(DividerListItem.normal(context));

        items.add(new MoreLinkListItem(getStringResoruce(R.string.morePage_feedback), context) {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                morePresenter.feedbackClicked();
            }
        });

        items.add(DividerListItem.normal(context));

        items.add(new MoreLinkListItem(getStringResoruce(R.string.morePage_support), context) {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                morePresenter.supportClicked();
            }
        });

        items.add(DividerListItem.normal(context));

        items.add(new MoreLinkListItem(getStringResoruce(R.string.morePage_findFennerelStore), context) {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                morePresenter.storesClicked();
            }
        });

        items.add(DividerListItem.normal(context));

        items.add(new MoreLinkListItem(getStringResoruce(R.string.morePage_disruptionInfo), context) {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                morePresenter.disruptionInfoClicked();
            }
        });

        items.add(DividerListItem.normal(context));

        items.add(SpaceListItem.large(context));

        items.add(new SectionHeaderBoldListItem(getStringResoruce(R.string.morePage_about), context));
        // Fixed text is appended to the localized labels.
        items.add(new DiscreteInfoListItem(getStringResoruce(R.string.morePage_appVersion) + " 7.3.5", context));
        items.add(new DiscreteInfoListItem(getStringResoruce(R.string.morePage_versionNumber) + " 3563", context));


        return items;
    }

    @Override
    public int getScreenLayout() {
        return R.layout.more_fragment_legacy;
    }
}
