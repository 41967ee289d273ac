/*
 * Declares the views of the base_no_scroll_fragment layout as final fields and offers static
 * factories that inflate or bind that layout. Each overload without a component argument fetches
 * DataBindingUtil's default component and delegates to the deprecated overload that takes one.
 * That overload hands the layout id to ViewDataBinding and casts the result back to this abstract
 * type. The fields are set once in the constructor and cannot be reassigned, so a subclass
 * supplies every view at construction.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennerel.app.v2.R;

abstract public class BaseNoScrollFragmentBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView announcementText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout announcementView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeButton;
    @NonNull
    public final android.widget.FrameLayout generalProgress;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView6;
    /**
     * The proxy wraps a ViewStub, whose view and binding stay null until the stub is inflated.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy stubView;

    protected BaseNoScrollFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView announcementText
        , androidx.constraintlayout.widget.ConstraintLayout announcementView
        , androidx.appcompat.widget.AppCompatImageView closeButton
        , android.widget.FrameLayout generalProgress
        , androidx.appcompat.widget.AppCompatImageView imageView6
        , androidx.databinding.ViewStubProxy stubView
        ) {
        // localFieldCount tells the base class how many observable fields the subclass tracks for
        // change callbacks.
        super(bindingComponent, root, localFieldCount);
        this.announcementText = announcementText;
        this.announcementView = announcementView;
        this.closeButton = closeButton;
        this.generalProgress = generalProgress;
        this.imageView6 = imageView6;
        this.stubView = stubView;
    }
    //binding inflate methods

    @NonNull
    public static BaseNoScrollFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot only has an effect when root is non-null; with a null root, LayoutInflater
        // cannot attach the view.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BaseNoScrollFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id decides which binding class is built; the cast only narrows the result to
        // this declared type.
        return (BaseNoScrollFragmentBinding)androidx.databinding.ViewDataBinding.<BaseNoScrollFragmentBinding>inflateInternal(inflater, R.layout.base_no_scroll_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BaseNoScrollFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BaseNoScrollFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and no attach, the view comes back detached, and layout params from
        // its XML root are not generated against any parent.
        return (BaseNoScrollFragmentBinding)androidx.databinding.ViewDataBinding.<BaseNoScrollFragmentBinding>inflateInternal(inflater, R.layout.base_no_scroll_fragment, null, false, bindingComponent);
    }
    public static BaseNoScrollFragmentBinding bind(@NonNull android.view.View view) {
        // Uses the default component, so callers need not supply one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BaseNoScrollFragmentBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The view must be the root of a base_no_scroll_fragment inflation, since the layout id
        // passed here tells the library which binding to build for it.
        return (BaseNoScrollFragmentBinding)bind(bindingComponent, view, R.layout.base_no_scroll_fragment);
    }
}
