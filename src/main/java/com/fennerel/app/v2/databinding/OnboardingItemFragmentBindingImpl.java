/*
 * Binds one onboarding item to a LinearLayout that holds an image and two text views. Setting the
 * item sets a dirty bit under the object lock and requests a rebind. The later executeBindings
 * pass takes and clears all bits at once, then copies the item's title, image and description into
 * the views. Bit 0x1 marks a new item, and bit 0x2, set by invalidateAll, forces a full pass.
 */
package com.fennerel.app.v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class OnboardingItemFragmentBindingImpl extends OnboardingItemFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Passes 4 to mapBindings, the count of bound views. The returned array holds the root at
     * index 0, the image at 1, the title at 2 and the description at 3.
     */
    public OnboardingItemFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OnboardingItemFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.description.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Sets the full-pass bit and schedules the first executeBindings, so the views are written
        // even if no item is ever set. With no item, the texts become null and the image gets
        // resource id 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped, but 0x2 alone still
                // passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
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
        // Returns false for any id other than 5, which tells the caller this layout has no such
        // variable. A value of the wrong type for id 5 fails the cast with ClassCastException.
        boolean variableSet = true;
        // 5 is the binding id of the onBoardingItem variable
        if (5 == variableId) {
            setOnBoardingItem((com.fennerel.app.views.onboarding.OnBoardingItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnBoardingItem(@Nullable com.fennerel.app.views.onboarding.OnBoardingItem OnBoardingItem) {
        this.mOnBoardingItem = OnBoardingItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under one lock, so a setter that runs during this
            // pass sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            int onBoardingItemImage = 0;
            java.lang.String onBoardingItemDesceiption = null;
            java.lang.String onBoardingItemTitle = null;
            com.fennerel.app.views.onboarding.OnBoardingItem onBoardingItem = mOnBoardingItem;

        // Example: after setOnBoardingItem the flags are 0x1, and 0x1 & 0x3 is non-zero, so the
        // getters run. With a null item, the defaults above reach the views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (onBoardingItem != null) {
                    // read onBoardingItem.title
                    onBoardingItemTitle = onBoardingItem.getTitle();
                    // read onBoardingItem.image
                    onBoardingItemImage = onBoardingItem.getImage();
                    // read onBoardingItem.desceiption
                    onBoardingItemDesceiption = onBoardingItem.getDesceiption();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, onBoardingItemDesceiption);
            this.image.setImageResource(onBoardingItemImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, onBoardingItemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onBoardingItem
        flag 1 (0x2L): null
    flag mapping end*/
}
