/*
 * Holds the selected tab index and persists it through Icepick's @State handling.
 */
package com.pelrero.pages.main.tabs;

import android.os.Bundle;

import com.pelrero.mvp.Model;

import icepick.Icepick;
import icepick.State;

public class MainTabsModel implements Model
{
    /**
     * Package-private so the bundle helper can read and write it; defaults to 0, OVERVIEW_TAB.
     */
    @State
    int selectedTab;

    @Override
    public void saveInstanceState(Bundle outState)
    {
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Returns this, so callers get back the same object.
     */
    @Override
    public Model restoreInstanceState(Bundle state)
    {
        Icepick.restoreInstanceState(this, state);
        return this;
    }

    public int getSelectedTab()
    {
        return selectedTab;
    }

    public void setSelectedTab(int selectedTab)
    {
        this.selectedTab = selectedTab;
    }
}
