/*
 * Contract a tab host offers for tab selection and backstack handling.
 */
package com.pelrero.pages.main.tabs;

public interface MainTabContainer
{
    boolean clearSelectedTabFragmentBackstack();

    boolean onBackPressed();

    void selectTab(int tabIndex);

    int getCurrentTab();
}
