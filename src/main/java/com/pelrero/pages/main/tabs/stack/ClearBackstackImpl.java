/*
 * Clears one level of a parent fragment's child back stack: it first asks the child manager's
 * first fragment to clear its own stack, then pops once and returns true. It returns false when
 * there is no parent or nothing is stacked.
 */
package com.pelrero.pages.main.tabs.stack;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class ClearBackstackImpl implements OnClearBackstackListener {

    private Fragment parentFragment;

    public ClearBackstackImpl(Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public boolean onClearBackstack() {
        if (parentFragment == null) {
            return false;
        }

        FragmentManager fm = parentFragment.getChildFragmentManager();
        // When entries exist, the first fragment in the child manager must implement
        // OnClearBackstackListener, or the cast below throws.
        if (fm.getBackStackEntryCount() == 0) {
            return false;
        }

        // Let the first child fragment clear its own backstack before this backstack is popped.
        ((OnClearBackstackListener) fm.getFragments().get(0)).onClearBackstack();
        // Pops synchronously, so the entry is already gone when true is returned.
        fm.popBackStackImmediate();
        return true;
    }

}
