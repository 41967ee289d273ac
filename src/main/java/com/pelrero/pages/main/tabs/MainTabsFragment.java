/*
 * Hosts five tab root fragments in a ViewPager and keeps the presenter's model and the host
 * activity's subscription selector in step with the visible tab. onCreateView restores the model
 * from the arguments written by newInstance, then opens the pager on the stored tab; swipes and
 * selectTab write the tab back through the presenter. Back presses and backstack clears go to the
 * current tab's root fragment, found through the adapter's registry of instantiated pages.
 */
package com.pelrero.pages.main.tabs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fennerel.selfservice.R;
import com.fennerel.selfservice.di.component.ActivityComponent;
import com.pelrero.fragment.BaseFragment;
import com.pelrero.fragment.PageCode;
import com.pelrero.pages.main.MainActivity;
import com.pelrero.pages.main.tabs.stack.OnBackPressListener;
import com.pelrero.pages.main.tabs.stack.OnClearBackstackListener;
import com.pelrero.pages.main.tabs.stack.TabRootFragment;

import icepick.Icepick;

import javax.inject.Inject;

public class MainTabsFragment extends BaseFragment
        implements MainTabsView, MainTabContainer
{
    /**
     * These indexes double as pager positions; TabFragmentPagerAdapter switches on them and
     * reports a count of 5, so they must stay 0 to 4 and in step with it.
     */
    public static final int OVERVIEW_TAB = 0;
    public static final int INVOICES_TAB = 1;
    public static final int TOPUPS_TAB = 2;
    public static final int SERVICES_TAB = 3;
    public static final int MORE_TAB = 4;

    @Inject
    MainTabsPresenter mainTabsPresenter;

    @BindView(R.id.vp_tabRoots)
    protected ViewPager pager;

    private Unbinder unbinder;
    private TabFragmentPagerAdapter adapter;

    /**
     * Only onPageSelected acts: it records the new position in the model, so
     * hideOrshowSubscriptionSelector reads the page the user swiped to.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener =
            new ViewPager.OnPageChangeListener()
            {
                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels)
                {
                }

                @Override
                public void onPageSelected(int position)
                {
                    adapter.getItem(position);
                    //PAGE SWITCHING CALLBACK - KEEPS THE MODEL'S SELECTED TAB IN STEP
                    mainTabsPresenter.tabSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state)
                {
                }
            };

    /**
     * Writes the tab through MainTabsModel.saveInstanceState so the arguments use the same bundle
     * key that restoreModelFromArguments later reads; newInstance(SERVICES_TAB) opens the pager on
     * position 3.
     */
    public static MainTabsFragment newInstance(int selectedTab)
    {
        Bundle args = new Bundle();

        MainTabsModel modelForArguments = new MainTabsModel();
        modelForArguments.setSelectedTab(selectedTab);
        modelForArguments.saveInstanceState(args);

        MainTabsFragment fragment = new MainTabsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public PageCode getPageCode()
    {
        return PageCode.NULL();
    }

    @Override
    protected void performInjection(ActivityComponent activityComponent)
    {
        activityComponent.inject(this);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_main_tabs, container, false);

        // The model is restored before the pager is set up because setCurrentItem below reads the
        // selected tab from it.
        if (getArguments() != null)
        {
            Icepick.restoreInstanceState(this, getArguments());
            mainTabsPresenter.restoreModelFromArguments(getArguments());
        }

        unbinder = ButterKnife.bind(this, view);
        adapter = new TabFragmentPagerAdapter(getChildFragmentManager());
        // Since no page is ever destroyed, registeredFragments keeps each tab once it is
        // instantiated, which the back, clear and selector paths rely on.
        pager.setOffscreenPageLimit(4); // keeps all five tab fragments alive
        pager.setAdapter(adapter);

        pager.setCurrentItem(mainTabsPresenter.getModel().getSelectedTab());
        // Added after the initial setCurrentItem, so opening on the stored tab does not call back
        // into the presenter.
        pager.addOnPageChangeListener(onPageChangeListener);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mainTabsPresenter.initialize(this); //this will clear tabs history (backstack)
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // destroy stops the subscription stream so no emission reaches clearTabBackstacks on a
        // torn-down view; unbind sets pager to null, which is why several methods check pager
        // first.
        mainTabsPresenter.destroy();
        unbinder.unbind();
    }

    @Override
    public boolean onBackPressed()
    {
        // Returns false, leaving the press unhandled, when the view is gone or the current page's
        // root is not registered.
        if (adapter != null && pager != null)
        {
            OnBackPressListener fragmentWithBackstack = adapter.getRegisteredFragment(pager.getCurrentItem());
            if (fragmentWithBackstack != null)
            {
                boolean handled = fragmentWithBackstack.onBackPressed();
                // The child's backstack depth may have changed, so the selector is recomputed
                // before returning the child's answer.
                hideOrshowSubscriptionSelector();
                return handled;
            }
        }
        return false;
    }

    @Override
    public boolean clearSelectedTabFragmentBackstack()
    {
        // Clears only the visible tab; returns the root's own result, or false if that page is not
        // registered.
        OnClearBackstackListener fragmentWithBackstack = adapter.getRegisteredFragment(pager.getCurrentItem());
        if (fragmentWithBackstack != null)
        {
            return fragmentWithBackstack.onClearBackstack();
        }
        return false;
    }

    @Override
    public void selectTab(int tabIndex)
    {
        if (pager != null)
        {
            // Switches without animation. The model is also set directly because onPageSelected
            // does not fire when pager is null or the tab is already current, and the selector
            // update reads the tab from the model.
            pager.setCurrentItem(tabIndex, false);
        }
        mainTabsPresenter.tabSelected(tabIndex);
        hideOrshowSubscriptionSelector();
    }

    /**
     * Returns true when the selected tab shows its root (empty child backstack), or when no
     * fragment is registered for it, in which case the activity is left untouched. Checks run in
     * order: MORE_TAB always disables the selector, even at its root; another tab at its root
     * enables it with an empty title; deeper in SERVICES_TAB it is disabled with the
     * popular-services title; deeper elsewhere with null. Example: SERVICES_TAB with two stacked
     * fragments returns false. The casts require the host to be a MainActivity.
     */
    public boolean hideOrshowSubscriptionSelector()
    {
        TabRootFragment tabFragment = adapter.getRegisteredFragment(mainTabsPresenter.getModel().getSelectedTab());
        if (tabFragment == null)
        {
            return true;
        }

        boolean isMainFragmentInTab;
        isMainFragmentInTab = tabFragment.getChildFragmentManager().getBackStackEntryCount() == 0;

        if (mainTabsPresenter.getModel().getSelectedTab() == MORE_TAB)
        {
            ((MainActivity) getActivity()).disableSubscriptionSelector(MORE_TAB, null);
            ((MainActivity) getActivity()).hideAvailableSubscriptions();

        } else if (isMainFragmentInTab)
        {
            ((MainActivity) getActivity()).enableSubscriptionSelector();
            ((MainActivity) getActivity()).setPageTitle("");
        }
        else if (mainTabsPresenter.getModel().getSelectedTab() == SERVICES_TAB)
        {
            ((MainActivity) getActivity()).disableSubscriptionSelector(mainTabsPresenter.getModel().getSelectedTab(), getResources().getString(R.string.servicesPage_popularServices));
            ((MainActivity) getActivity()).hideAvailableSubscriptions();
        } else
        {
            ((MainActivity) getActivity()).disableSubscriptionSelector(mainTabsPresenter.getModel().getSelectedTab(), null);
            ((MainActivity) getActivity()).hideAvailableSubscriptions();
        }
        return isMainFragmentInTab; // true when the selected tab shows its root fragment
    }

    @Override
    public void clearTabBackstacks()
    {
        // Visits positions 0 to 4 and skips pages not instantiated yet; the presenter calls this
        // on each current-subscription emission.
        for (int i = 0; i < adapter.getCount(); i++)
        {
            OnClearBackstackListener fragmentWithBackstack = adapter.getRegisteredFragment(i);
            if (fragmentWithBackstack != null)
            {
                fragmentWithBackstack.onClearBackstack();
            }
        }
    }

    @Override
    public int getCurrentTab()
    {
        // Reads the pager, not the model; returns -1 once the view has been unbound.
        if (pager != null)
        {
            return pager.getCurrentItem();
        }
        return -1;
    }
}
