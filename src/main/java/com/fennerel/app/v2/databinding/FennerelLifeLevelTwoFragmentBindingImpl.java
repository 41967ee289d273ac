/*
 * Concrete binding for fennerel_life_level_two_fragment, with no variables and no expressions. The
 * constructor maps the root into a one-slot array, stores it as tvRecycleView, tags the root and
 * marks itself dirty. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags
 * under the instance lock, and executeBindings only clears that field.
 */
package com.fennerel.app.v2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FennerelLifeLevelTwoFragmentBindingImpl extends FennerelLifeLevelTwoFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Only bit 0x1 is set by invalidateAll. The initial -1 counts as pending until the constructor's
   * invalidateAll replaces it.
   */
  private long mDirtyFlags = -1L; 
  public FennerelLifeLevelTwoFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings gets one slot and no extra ID map, so slot 0 holds the root, which the private
    // constructor casts to RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private FennerelLifeLevelTwoFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.recyclerview.widget.RecyclerView) bindings[0]
      );
    // Clears the view's own tag before setRootTag stores this binding on the root, which lets a
    // later bind(view) find and reuse it.
    this.tvRecycleView.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and asks for a rebind, so hasPendingBindings is true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Written under the lock because executeBindings clears the same field.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value means a rebind is still pending, including the initial -1.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no expressions to evaluate, executing bindings just resets the flags to 0, and
      // hasPendingBindings then returns false.
      mDirtyFlags = 0;
    }
  }
}
