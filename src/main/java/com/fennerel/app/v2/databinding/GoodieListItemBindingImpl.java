/*
 * Implements the goodie list item binding by copying the Benefit's title and long description into
 * two text views. setGoodie stores the value, marks flag 0x1 dirty and requests a rebind.
 * invalidateAll marks flag 0x2. executeBindings later takes and clears the flags under the
 * object's lock and writes both texts when either flag is set. The constructor maps the layout's
 * views into an eight-slot array, passes them to the superclass, then invalidates everything so
 * the first pass writes the texts.
 */
package com.fennerel.app.v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fennerel.app.v2.R;
import com.fennerel.domain.fennerel_life.Benefit;

public class GoodieListItemBindingImpl extends GoodieListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 to 2 (card, long description,
        // title) are not in this map. The constructor clears those three views' tags after
        // mapBindings has filled the slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.animationView, 3);
        sViewsWithIds.put(R.id.upgrade, 4);
        sViewsWithIds.put(R.id.radio, 5);
        sViewsWithIds.put(R.id.checkbox, 6);
        sViewsWithIds.put(R.id.imageFlow, 7);
    }

    public GoodieListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GoodieListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.fennerel.commonUI.views.OverflowImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.radiobutton.MaterialRadioButton) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.goodieCard.setTag(null);
        this.longDescription.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because 0x2 falls inside the 0x3 mask
                // and so already makes every step in executeBindings run.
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
        // 2 is the same variable id that setGoodie reports through notifyPropertyChanged. Any
        // other id is ignored and reported as not set.
        if (2 == variableId) {
            setGoodie((Benefit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoodie(@Nullable Benefit Goodie) {
        this.mGoodie = Goodie;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset inside one synchronized block. A setGoodie call that races
        // with this pass therefore sets fresh flags for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String goodieLongDescription = null;
        java.lang.String goodieTitle = null;
        com.fennerel.domain.fennerel_life.Benefit goodie = mGoodie;

        // Example: after setGoodie(b) on a freshly constructed binding, the flags are 0x2 | 0x1 =
        // 0x3, so both texts are read from b. With a null goodie, both strings stay null and both
        // text views are given null text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (goodie != null) {
                    // read goodie.title
                    goodieTitle = goodie.getTitle();
                    // read goodie.longDescription
                    goodieLongDescription = goodie.getLongDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.longDescription, goodieLongDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, goodieTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goodie
        flag 1 (0x2L): null
    flag mapping end*/
}
