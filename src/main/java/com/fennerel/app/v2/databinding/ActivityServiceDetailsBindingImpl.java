/*
 * Connects the service details layout to its two bindable values through a dirty-bit mask guarded
 * by the binding's own lock. Construction maps the layout's views into an eleven-slot array, hands
 * them to the base class, then marks everything dirty and asks for a rebind. Each setter stores
 * its value, sets its own bit, notifies listeners and requests a rebind. executeBindings later
 * takes and clears the mask, then re-runs only the ServiceBinder calls whose inputs changed.
 */
package com.fennerel.app.v2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fennerel.app.v2.R;

public class ActivityServiceDetailsBindingImpl extends ActivityServiceDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id get slots 4 to 10 in the bindings array; slots 0 to 3 go to the root
        // and the three views that executeBindings updates.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.optionsRecyclerView, 6);
        sViewsWithIds.put(R.id.actionView, 7);
        sViewsWithIds.put(R.id.cancel, 8);
        sViewsWithIds.put(R.id.generalProgress, 9);
        sViewsWithIds.put(R.id.statusAnimation, 10);
    }

    public ActivityServiceDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-element array, one slot per mapped view, which the private
        // constructor then casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityServiceDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (com.fennerel.commonUI.views.FennerelButton) bindings[1]
            , (com.fennerel.commonUI.views.FennerelButton) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.fennerel.commonUI.views.AnimatedProgressView) bindings[10]
            , (com.fennerel.commonUI.views.AppBar) bindings[4]
            );
        // Slots 0 to 3 hold the root and the three bound views; their tags are cleared once
        // mapping has used them.
        this.btnActivate.setTag(null);
        this.btnDeactivate.setTag(null);
        this.disableView.setTag(null);
        this.serviceDetailRoot.setTag(null);
        setRootTag(root);
        // Marks every binding dirty, so the first pass sets all three bound views even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because the 0x4 bit alone matches every
                // mask tested in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed, including the all-ones value the
            // field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones the setters pass to notifyPropertyChanged: 7 for the service
        // option, 6 for the service item. Any other id returns false, and an object of the wrong
        // type throws ClassCastException.
        if (7 == variableId) {
            setServiceOption((com.fennerel.domain.api.ServiceOption) variable);
        }
        else if (6 == variableId) {
            setServiceItem((com.fennerel.domain.api.ServiceItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setServiceOption(@Nullable com.fennerel.domain.api.ServiceOption ServiceOption) {
        this.mServiceOption = ServiceOption;
        synchronized(this) {
            // Bit 0x1 falls inside both the 0x5 and 0x7 masks, so a new option reaches all three
            // ServiceBinder calls.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setServiceItem(@Nullable com.fennerel.domain.api.ServiceItem ServiceItem) {
        this.mServiceItem = ServiceItem;
        synchronized(this) {
            // Bit 0x2 lies outside the 0x5 mask, so changing only the item leaves btnActivate
            // alone: 0x2 & 0x5 = 0, while 0x2 & 0x7 = 0x2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared in one locked step, so a setter that runs during this
            // pass sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fennerel.domain.api.ServiceOption serviceOption = mServiceOption;
        com.fennerel.domain.api.ServiceItem serviceItem = mServiceItem;
        if ((dirtyFlags & 0x7L) != 0) {
                // True when the option changed or everything was invalidated, for example 0x4 &
                // 0x5 = 0x4; an item-only change skips this call.
                if ((dirtyFlags & 0x5L) != 0) {
                    com.fennerel.app.views.subscription_details.services.service_details.ServiceBinder.activateButtonStatus(this.btnActivate, serviceOption);
                }
                if ((dirtyFlags & 0x7L) != 0) {
                    com.fennerel.app.views.subscription_details.services.service_details.ServiceBinder.deactivateButtonStatus(this.btnDeactivate, serviceOption, serviceItem);
                    com.fennerel.app.views.subscription_details.services.service_details.ServiceBinder.disableViewStatus(this.disableView, serviceOption, serviceItem);
                }
        }
    }
    /**
     * Starts with every bit set, until the constructor's invalidateAll replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): serviceOption
        flag 1 (0x2L): serviceItem
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
