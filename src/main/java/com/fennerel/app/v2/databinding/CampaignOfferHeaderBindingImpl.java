/*
 * Binds a CampaignHeader to the campaign_offer_header views. The constructor maps the three tagged
 * views out of the inflated tree and calls invalidateAll, so the first rebind always runs.
 * setHeader and invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object's lock, reads the header once, and pushes its
 * image URL and description into the image and title through the binding adapters; a null header
 * leaves both values null, and that is what the adapters receive.
 */
package com.fennerel.app.v2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CampaignOfferHeaderBindingImpl extends CampaignOfferHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CampaignOfferHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three binding slots: index 0 is the root ConstraintLayout, 1 the header image and 2 the
        // header title, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CampaignOfferHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags on the bound views now that they are held in fields.
        this.headerImage.setTag(null);
        this.headerTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: the all-ones value from the field initializer becomes
                // 0x2, which the 0x3 mask in executeBindings still catches.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from setHeader or invalidateAll, means executeBindings has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the "header" variable
        if (3 == variableId) {
            setHeader((com.fennerel.domain.CampaignHeader) variable);
        }
        else {
            // Any other id is ignored and reported as not set, so a caller passing variables
            // generically can tell which ones this layout accepts.
            variableSet = false;
        }
            return variableSet;
    }

    public void setHeader(@Nullable com.fennerel.domain.CampaignHeader Header) {
        // The field is written before the flag and the rebind request so executeBindings sees the
        // new header.
        this.mHeader = Header;
        synchronized(this) {
            // OR keeps a pending invalidate bit: after invalidateAll then setHeader the flags are
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so changes inside a
        // header object do not by themselves trigger a rebind; only setHeader or invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the same lock the setters use, so a setHeader arriving
            // during binding sets a fresh bit and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // header
        com.fennerel.domain.CampaignHeader header = mHeader;
        // header.headerImageUrl
        java.lang.String headerHeaderImageUrl = null;
        // header.headerDescription
        java.lang.String headerHeaderDescription = null;

        // Mask 0x3 covers both bits: flags 0x1 after setHeader and 0x2 after invalidateAll both
        // pass.
        if ((dirtyFlags & 0x3L) != 0) {



                if (header != null) {
                    // read header.headerImageUrl
                    headerHeaderImageUrl = header.getHeaderImageUrl();
                    // read header.headerDescription
                    headerHeaderDescription = header.getHeaderDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both values go to the views even when null, so clearing the header hands null to the
            // image loader, the visibility toggles and setText.
            com.fennerel.app.views.campaign.adapters.CampaignBindingAdapters.loadImage(this.headerImage, headerHeaderImageUrl);
            com.fennerel.app.views.campaign.adapters.CampaignBindingAdapters.toggleVisibility(this.headerImage, headerHeaderImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTitle, headerHeaderDescription);
            com.fennerel.app.views.campaign.adapters.CampaignBindingAdapters.toggleVisibility(this.headerTitle, headerHeaderDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    */

}
