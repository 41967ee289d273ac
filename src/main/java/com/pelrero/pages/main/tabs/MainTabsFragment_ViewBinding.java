/*
 * Binds MainTabsFragment.pager to the ViewPager with id vp_tabRoots in the inflated view and
 * clears it on unbind.
 */
package com.pelrero.pages.main.tabs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennerel.selfservice.R;

public class MainTabsFragment_ViewBinding implements Unbinder
{
    private MainTabsFragment target;

    @UiThread
    public MainTabsFragment_ViewBinding(MainTabsFragment target, View source)
    {
        this.target = target;

        // Fails instead of leaving pager null when the view lacks that id or it is not a
        // ViewPager.
        target.pager = Utils.findRequiredViewAsType(source, R.id.vp_tabRoots, "field 'pager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        MainTabsFragment target = this.target;
        // Unbinding works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
    }
}
