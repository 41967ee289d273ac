/*
 * Fragment that wraps each lifecycle, options-menu and activity-result callback in two verbose
 * lines on the lifecycle logger, one before and one after the super call, and changes no
 * behaviour. Every line carries a label unique to the instance, so output from several fragments
 * that interleaves can be told apart. Callbacks that receive a saved-state Bundle during view
 * creation and restore also log whether it is non-null, which shows whether the fragment is being
 * restored. Subclasses that call super get these markers around the base-class work, and their own
 * code runs outside them.
 */
package com.pelrero.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrero.data.tools.Loggers;

public class LifecycleLoggerFragment extends Fragment {

    /**
     * Label that prefixes every log line of this instance; it is built once, before any subclass
     * constructor body runs.
     */
    private final String SELF;

    {
        // getClass() gives the concrete subclass, and the hash is printed in hex; for example, a
        // subclass Foo whose hash code is 255 gets the label Foo@ff.
        SELF = getClass().getSimpleName() + "@" + Integer.toHexString(hashCode());
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        // The super call sits between the two lines, so a "before" with no matching "after" means
        // the superclass callback threw.
        Loggers._lifecycle.verbose("[%s] before", SELF);
        super.onInflate(context, attrs, savedInstanceState);
        Loggers._lifecycle.verbose("[%s] after", SELF);
    }

    @Override
    public void onAttach(Context context) {
        Loggers._lifecycle.verbose("[%s] before", SELF);
        super.onAttach(context);
        Loggers._lifecycle.verbose("[%s] after", SELF);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Loggers._lifecycle.verbose("[%s] before", SELF);
        super.onCreate(savedInstanceState);
        Loggers._lifecycle.verbose("[%s] after", SELF);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The recovery flag is true only when a saved Bundle is passed in, that is, when the view
        // is being recreated from earlier state.
        Loggers._lifecycle.verbose("[%s] before, recovery: %b", SELF, savedInstanceState != null);
        // The default result is passed through unchanged.
        View result = super.onCreateView(inflater, container, savedInstanceState);
        Loggers._lifecycle.verbose("[%s] after", SELF);
        return result;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Loggers._lifecycle.verbose("[%s] before, recovery: %b", SELF, savedInstanceState != null);
        super.onViewCreated(view, savedInstanceState);
        Loggers._lifecycle.verbose("[%s] after", SELF);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Loggers._lifecycle.verbose("[%s] before, recovery: %b", SELF, savedInstanceState != null);
        super.onActivityCreated(savedInstanceState);
        Loggers._lifecycle.verbose("[%s] after", SELF);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        Loggers._lifecycle.verbose("[%s] before, recovery: %b", SELF, savedInstanceState != null);
        super.onViewStateRestored(savedInstanceState);
        Loggers._lifecycle.verbose("[%s] after", SELF);
    }

    @Override
    public void onStart() {
        Loggers._lifecycle.verbose("[%s] before", SELF);
        super.onStart();
        Loggers._lifecycle.verbose("[%s] after", SELF);
    }

    @Override
    public void onResume() {
        Loggers._lifecycle.verbose("[%s] before", SELF);
        super.onResume();
        Loggers._lifecycle.verbose("[%s] after", SELF);
    }

    @Override
    public void onPause() {
        Loggers._lifecycle.verbose("[%s] before", SELF);
        super.onPause();
        Loggers._lifecycle.verbose("[%s] after", SELF);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the save event is logged; the contents of outState are not.
        Loggers._lifecycle.verbose("[%s] before", SELF);
        super.onSaveInstanceState(outState);
        Loggers._lifecycle.verbose("[%s] after", SELF);
    }

    @Override
    public void onStop() {
        Loggers._lifecycle.verbose("[%s] before", SELF);
        super.onStop();
        Loggers._lifecycle.verbose("[%s] after", SELF);
    }

    @Override
    public void onDestroyView() {
        Loggers._lifecycle.verbose("[%s] before", SELF);
        super.onDestroyView();
        Loggers._lifecycle.verbose("[%s] after", SELF);
    }

    @Override
    public void onDestroy() {
        Loggers._lifecycle.verbose("[%s] before", SELF);
        super.onDestroy();
        Loggers._lifecycle.verbose("[%s] after", SELF);
    }

    @Override
    public void onDetach() {
        Loggers._lifecycle.verbose("[%s] before", SELF);
        super.onDetach();
        Loggers._lifecycle.verbose("[%s] after", SELF);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Loggers._lifecycle.verbose("[%s] before", SELF);
        super.onCreateOptionsMenu(menu, inflater);
        Loggers._lifecycle.verbose("[%s] after", SELF);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Loggers._lifecycle.verbose("[%s] before", SELF);
        super.onPrepareOptionsMenu(menu);
        Loggers._lifecycle.verbose("[%s] after", SELF);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the callback itself is logged; requestCode, resultCode and the Intent are not
        // recorded.
        Loggers._lifecycle.verbose("[%s] before", SELF);
        super.onActivityResult(requestCode, resultCode, data);
        Loggers._lifecycle.verbose("[%s] after", SELF);
    }
}
