package com.pelrero.pages.main.tabs.stack;

import com.pelrero.fragment.BaseFragment;
import com.pelrero.pages.main.MainActivity;

/**
 * Base class for the root fragment of a tab.
 */
public abstract class TabRootFragment extends BaseFragment {

    /**
     * Hides the available subscription selector and disables further interactivity.
     */
    protected void hideSubscriptionSelector(int tab, String name) {
        // Skipped while detached; the host activity must be a MainActivity.
        if (getActivity() != null) {
            ((MainActivity)getActivity()).hideAvailableSubscriptions();
            ((MainActivity)getActivity()).disableSubscriptionSelector(tab, name);
        }
    }

    /**
     * Hides the subscription selector and shows the home button as enabled.
     */
    protected void showHomeAsEnabled(int tab, String name) {
        // The same guard is repeated inside hideSubscriptionSelector. Home is enabled only after
        // the selector is hidden and disabled.
        if (getActivity() != null) {
            hideSubscriptionSelector(tab, name);
            ((MainActivity)getActivity()).showHomeAsEnabled();
        }
    }
}
