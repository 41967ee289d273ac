/*
 * Concrete binding for info_layout_large. It copies the title, description and CTA title of an
 * InfoLayoutLargeData into three of the four views. State is kept in mDirtyFlags, a bit set
 * guarded by synchronized(this). setData and invalidateAll set bits and request a rebind, and
 * executeBindings takes and clears the bits, then writes the current mData values to the views. A
 * null data object sets every text to null.
 */
package com.fennerel.app.v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class InfoLayoutLargeBindingImpl extends InfoLayoutLargeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public InfoLayoutLargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 4 views into an array: index 0 is the root, 1 the title, 2 the
        // description and 3 ctaButton. The private constructor casts them in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private InfoLayoutLargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fennerel.commonUI.views.FennerelButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.ctaButton.setTag(null);
        this.description.setTag(null);
        this.infoLayoutLarge.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks the binding dirty with 0x2, so the first executeBindings pass writes the views
        // even before setData is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so it drops a pending data bit. That is
                // harmless, because 0x2 still matches the 0x3 mask in executeBindings.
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
        boolean variableSet = true;
        // 1 is the id of the data variable
        if (1 == variableId) {
            // null is accepted, but a value of any other type throws ClassCastException.
            setData((com.fennerel.domain.fennerel_life.InfoLayoutLargeData) variable);
        }
        else {
            // Any other id returns false, telling the caller that this binding has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.fennerel.domain.fennerel_life.InfoLayoutLargeData Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0 marks the data variable. For example, flags of 0x0 become 0x1, and since 0x1 &
            // 0x3 is nonzero, the next pass rebinds.
            mDirtyFlags |= 0x1L;
        }
        // Reports property id 1, the same id that setVariable maps to data.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count passed to super is 0), so no
        // change is ever reported from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means any bit set while the views are being
            // updated is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataTitle = null;
        com.fennerel.domain.fennerel_life.InfoLayoutLargeData data = mData;
        java.lang.String dataDescription = null;
        java.lang.String dataCtaTitle = null;

        // Both checks test the same two bits, so any dirty state rereads all three strings and
        // rewrites all three views.
        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.title
                    dataTitle = data.getTitle();
                    // read data.description
                    dataDescription = data.getDescription();
                    // read data.ctaTitle
                    dataCtaTitle = data.getCtaTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.fennerel.app.core.custom.components.BindingAdapters.fennerelButtonText(this.ctaButton, dataCtaTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, dataDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, dataTitle);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll call then replaces this value
     * with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
