/*
 * Concrete binding for fennerel_life_pebble_header with no variables or expressions. A static map
 * ties eight view IDs to slots 1 to 8, and mapBindings fills a nine-slot array from it, with the
 * root in slot 0. The constructor hands those slots to the base class in its parameter order, tags
 * the root and marks itself dirty. mDirtyFlags is shared under the instance lock by invalidateAll,
 * hasPendingBindings and executeBindings, and executeBindings only clears it.
 */
package com.fennerel.app.v2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fennerel.app.v2.R;

public class FennerelLifePebbleHeaderBindingImpl extends FennerelLifePebbleHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps a view ID to its slot in the bindings array. Slot 0 is left for the root, which is found
   * without this map.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.centerGuideline, 1);
    sViewsWithIds.put(R.id.endGuideline, 2);
    sViewsWithIds.put(R.id.barrier, 3);
    sViewsWithIds.put(R.id.double_pebble, 4);
    sViewsWithIds.put(R.id.pulsing_notification_mobile, 5);
    sViewsWithIds.put(R.id.pulsing_notification_broadband, 6);
    sViewsWithIds.put(R.id.tv_pebble, 7);
    sViewsWithIds.put(R.id.pulsing_notification_tv, 8);
  }

  private long mDirtyFlags = -1L; 
  public FennerelLifePebbleHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The size 9 is the root plus the eight mapped IDs. Adding an ID to the map without raising
    // this count leaves its slot outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FennerelLifePebbleHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are read out of order to match the base parameters. For example, barrier comes first
    // and reads bindings[3] because R.id.barrier was mapped to slot 3.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.Barrier) bindings[3]
      , (androidx.constraintlayout.widget.Guideline) bindings[1]
      , (com.fennerel.app.views.fennerel_life.FennerelLifePebbleDouble) bindings[4]
      , (androidx.constraintlayout.widget.Guideline) bindings[2]
      , (com.fennerel.app.views.LottieView) bindings[6]
      , (com.fennerel.app.views.LottieView) bindings[5]
      , (com.fennerel.app.views.LottieView) bindings[8]
      , (android.widget.ImageView) bindings[7]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      );
    // Clears only the root's own tag; setRootTag then stores this binding on the root for later
    // bind(view) calls.
    this.wrapper.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Taken under the lock because executeBindings resets the same field.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero means a rebind is still pending, including the starting value of -1.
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
      // Nothing to evaluate, so a rebind just resets the flags to 0 and hasPendingBindings then
      // returns false.
      mDirtyFlags = 0;
    }
  }
}
