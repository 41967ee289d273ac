/*
 * Declares the data-binding base type for fennerel_life_level_two_fragment, exposing its single
 * RecyclerView. Each static factory forwards to the library's ViewDataBinding.inflateInternal or
 * bind with this layout ID. The overloads without a component pass DataBindingUtil's default
 * component. Callers get a concrete subclass such as FennerelLifeLevelTwoFragmentBindingImpl
 * through these methods and never build one directly.
 */
package com.fennerel.app.v2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fennerel.app.v2.R;

/**
 * Abstract because the library supplies the instance for the layout. The public field is filled by
 * the subclass constructor.
 */
public abstract class FennerelLifeLevelTwoFragmentBinding extends ViewDataBinding {
  /**
   * The layout's RecyclerView. In the Impl it is also the layout root.
   */
  @NonNull
  public final RecyclerView tvRecycleView;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; the Impl passes 0.
   */
  protected FennerelLifeLevelTwoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView tvRecycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRecycleView = tvRecycleView;
  }

  @NonNull
  public static FennerelLifeLevelTwoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Short form that picks up the global default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FennerelLifeLevelTwoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot straight to the library, unlike the view-binding classes, which
    // inflate detached and add the view themselves.
    return ViewDataBinding.<FennerelLifeLevelTwoFragmentBinding>inflateInternal(inflater, R.layout.fennerel_life_level_two_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FennerelLifeLevelTwoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is never attached and gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FennerelLifeLevelTwoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<FennerelLifeLevelTwoFragmentBinding>inflateInternal(inflater, R.layout.fennerel_life_level_two_fragment, null, false, component);
  }

  @NonNull
  public static FennerelLifeLevelTwoFragmentBinding bind(@NonNull View view) {
    // Reuses the binding already tagged on view if there is one; otherwise the library builds one
    // for this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FennerelLifeLevelTwoFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view is the root of fennerel_life_level_two_fragment.
    return (FennerelLifeLevelTwoFragmentBinding) bind(component, view, R.layout.fennerel_life_level_two_fragment);
  }
}
