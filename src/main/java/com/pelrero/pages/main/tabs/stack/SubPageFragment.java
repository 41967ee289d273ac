/*
 * Gives sub-page fragments shared action-bar handling. Once the base view is built, the page title
 * is pushed to the host activity unless child entries are stacked. A separate helper turns on the
 * home control through MainActivity.
 */
package com.pelrero.pages.main.tabs.stack;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrero.activity.BaseActivity;
import com.pelrero.fragment.BaseFragment;
import com.pelrero.pages.main.MainActivity;

/**
 * Base class for sub pages; updates the action bar title with the page title when no child
 * fragment is on the backstack.
 */
public abstract class SubPageFragment extends BaseFragment {

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewOnCreate = super.onCreateView(inflater, container, savedInstanceState);
        // Only the count of this fragment's own child manager is checked, not the parent's stack.
        if (getChildFragmentManager().getBackStackEntryCount() == 0) {
            updatePageTitle();
        }

        return viewOnCreate;
    }

    protected void updatePageTitle() {
        // No-op while detached; otherwise the host must be a BaseActivity for the cast, and
        // getPageTitle supplies the text.
        if (getActivity() != null) {
            ((BaseActivity)getActivity()).updateActionBar(getPageTitle());
        }
    }

    public void setHomeAsEnabled() {
        // No-op while detached; otherwise the host must be a MainActivity or the cast throws.
        if (getActivity() != null) {
            ((MainActivity)getActivity()).showHomeAsEnabled();
        }
    }

}
