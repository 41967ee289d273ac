package com.pelrero.pages.main.tabs.stack;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Back press for a fragment that stacks sub pages in its child fragment manager: the sub page on
 * top handles it first, and only when it cannot is it popped.
 */
public class BackPressImpl implements OnBackPressListener {

    private Fragment parentFragment;

    public BackPressImpl(Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public boolean onBackPressed() {
        if (parentFragment == null) {
            return false;
        }

        FragmentManager fm = parentFragment.getChildFragmentManager();
        if (fm.getBackStackEntryCount() == 0) {
            return false;
        }

        // The first child fragment must implement OnBackPressListener, or the cast throws.
        OnBackPressListener childFragment = (OnBackPressListener) fm.getFragments().get(0);
        if (!childFragment.onBackPressed()) {
            fm.popBackStackImmediate();
        }
        return true;
    }
}
