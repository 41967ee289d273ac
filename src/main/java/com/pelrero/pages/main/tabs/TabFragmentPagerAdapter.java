/*
 * Supplies the five tab root fragments for the main ViewPager and tracks which page holds which
 * instance. instantiateItem records each page's fragment by position and destroyItem removes it,
 * so getRegisteredFragment gives MainTabsFragment the live root for back handling, backstack
 * clearing and selector updates.
 */
package com.pelrero.pages.main.tabs;

import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.pelrero.pages.invoices.InvoicesFragment;
import com.pelrero.pages.main.tabs.stack.TabRootFragment;
import com.pelrero.pages.more.MoreFragment;
import com.pelrero.pages.overview.subscription.SubscriptionOverviewFragment;
import com.pelrero.pages.services.ServicesFragment;
import com.pelrero.pages.topups.TopupsFragment;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter
{

    /**
     * Maps position to live root; a position is absent until its page is instantiated.
     */
    SparseArray<TabRootFragment> registeredFragments = new SparseArray<>();

    public TabFragmentPagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    @Override
    public Fragment getItem(int position)
    {
        // Only asked for a position that has no fragment in the manager yet; positions outside 0
        // to 4 give null.
        TabRootFragment fragment = null;
        switch (position)
        {
            case MainTabsFragment.OVERVIEW_TAB:
                fragment = SubscriptionOverviewFragment.newInstance();
                break;
            case MainTabsFragment.INVOICES_TAB:
                fragment = InvoicesFragment.newInstance();
                break;
            case MainTabsFragment.TOPUPS_TAB:
                fragment = TopupsFragment.newInstance();
                break;
            case MainTabsFragment.SERVICES_TAB:
                fragment = ServicesFragment.newInstance();
                break;
            case MainTabsFragment.MORE_TAB:
                fragment = MoreFragment.newInstance();
                break;
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // super returns either a fragment from getItem or one the fragment manager already holds,
        // such as after recreation, so registering here covers both; the cast requires each page
        // to be a TabRootFragment.
        TabRootFragment fragment = (TabRootFragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * Returns null for positions never instantiated or already destroyed.
     */
    @Nullable
    public TabRootFragment getRegisteredFragment(int position)
    {
        if (registeredFragments.get(position) != null)
        {
            return registeredFragments.get(position);
        }
        return null;
    }

    @Override
    public int getCount()
    {
        // Must match the tab constants on MainTabsFragment, positions 0 to 4.
        return 5;
    }
}
