/*
 * Concrete binding for view_no_internet. It maps the inflated views into the two fields and tracks
 * a dirty flag that drives rebinding. The constructor marks the binding dirty and requests a
 * rebind. executeBindings then only clears the flag, because no values are pushed into the views.
 */
package com.fennerel.app.v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fennerel.app.v2.R;

public class ViewNoInternetBindingImpl extends ViewNoInternetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps the close icon's ID to slot 1 of the bindings array; slot 0 is read as the
    // RelativeLayout root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.no_internet_error_close, 1);
  }

  public ViewNoInternetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a two-slot array from the view tree, and the private constructor unpacks
    // it by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ViewNoInternetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.RelativeLayout) bindings[0]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
      );
    // Clears the root's tag so that setRootTag can attach this binding to it.
    this.noInternet.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock is needed because invalidateAll, hasPendingBindings and executeBindings all touch
    // mDirtyFlags and may be called from different threads.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    // This always returns false because no observable field is tracked, which matches the zero
    // local field count passed to super.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = -1L;
}
