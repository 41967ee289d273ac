/*
 * Binds one Offer to a list row with a button, description, thumbnail and title. setOffer stores
 * the offer, sets dirty flag 0x1 and asks for a rebind. executeBindings later takes and clears the
 * flags under the instance lock, reads four strings from the offer and writes them into the child
 * views. The constructor ends with invalidateAll, which sets flag 0x2, so the first pass writes
 * the views even when no offer has been set. In that case it writes nulls. setVariable routes
 * variable id 4 to setOffer and rejects every other id.
 */
package com.fennerel.app.v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CampaignOfferListItemBindingImpl extends CampaignOfferListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CampaignOfferListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root's five bound views into an array that the private
        // constructor reads by index. Slot 0 is the root ConstraintLayout, slot 4 the button, slot
        // 1 the ImageView, and slots 2 and 3 the TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CampaignOfferListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.fennerel.commonUI.views.FennerelButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.button.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.thumbnail.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2 and requests a rebind, so the first
        // executeBindings passes its 0x3 mask check.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so a pending 0x1 bit is dropped. Nothing
                // is lost, because 0x2 alone makes executeBindings reread mOffer.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whichever flag it is.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 4 is the id of the offer variable
            if (4 == variableId) {
                setOffer((com.fennerel.domain.Offer) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setOffer(@Nullable com.fennerel.domain.Offer Offer) {
        // Only the flag update is synchronized; mOffer itself is written outside the lock and is
        // read by executeBindings after it takes its snapshot.
        this.mOffer = Offer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses property id 4, the same id setVariable accepts, and notifies before the rebind is
        // scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change notification never marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked step. A setOffer arriving after this point
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String offerTitle = null;
        java.lang.String offerButtonTitle = null;
        java.lang.String offerImageUrl = null;
        com.fennerel.domain.Offer offer = mOffer;
        java.lang.String offerDescription = null;

        // The mask 0x3 covers both the offer flag and the invalidate-all flag. After the
        // constructor the flags are 0x2, and 0x2 & 0x3 = 2, so the views are written.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null offer, all four strings stay null and are still written below, which
                // replaces whatever the views showed before.
                if (offer != null) {
                    // read offer.title
                    offerTitle = offer.getTitle();
                    // read offer.buttonTitle
                    offerButtonTitle = offer.getButtonTitle();
                    // read offer.imageUrl
                    offerImageUrl = offer.getImageUrl();
                    // read offer.description
                    offerDescription = offer.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The button text and the thumbnail go through CampaignBindingAdapters. The
            // description and the title use the library TextViewBindingAdapter.
            com.fennerel.app.views.campaign.adapters.CampaignBindingAdapters.setText(this.button, offerButtonTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, offerDescription);
            com.fennerel.app.views.campaign.adapters.CampaignBindingAdapters.loadImage(this.thumbnail, offerImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, offerTitle);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x2 before any
     * binding pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): offer
        flag 1 (0x2L): null
    flag mapping end*/
}
