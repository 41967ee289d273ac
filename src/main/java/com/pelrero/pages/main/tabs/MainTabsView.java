/*
 * Lets the presenter ask its view to reset every tab's backstack.
 */
package com.pelrero.pages.main.tabs;

import com.pelrero.mvp.View;

public interface MainTabsView extends View
{
    void clearTabBackstacks();
}
