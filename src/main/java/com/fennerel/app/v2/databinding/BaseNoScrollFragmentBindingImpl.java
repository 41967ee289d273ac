/*
 * Concrete data binding for the no-scroll base layout, which also owns a nested
 * ViewNoInternetBinding from an included layout. mapBindings fills a nine-slot array from the
 * include table and the id table. The private constructor passes six of those views to the
 * superclass. It keeps the root frame, the inner linear layout and the included binding for
 * itself, and registers the included binding as contained. Invalidation, the pending check, the
 * lifecycle owner and each binding pass are forwarded to the included binding, and a pass also
 * reaches the stub's binding once the stub has been inflated.
 */
package com.fennerel.app.v2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fennerel.app.v2.R;

public class BaseNoScrollFragmentBindingImpl extends BaseNoScrollFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root frame, 1 the linear layout, 2 the included binding, and 3 to 8
        // the ids listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The include sits inside the view at slot 1, and its binding, built from
        // view_no_internet, goes to slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"view_no_internet"},
            new int[] {2},
            new int[] {R.layout.view_no_internet});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.stubView, 3);
        sViewsWithIds.put(R.id.generalProgress, 4);
        sViewsWithIds.put(R.id.announcementView, 5);
        sViewsWithIds.put(R.id.imageView6, 6);
        sViewsWithIds.put(R.id.announcementText, 7);
        sViewsWithIds.put(R.id.closeButton, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final ViewNoInternetBinding mboundView11;

    public BaseNoScrollFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 must equal the IncludedLayouts size and the highest slot plus one (8 + 1); a
        // smaller value would leave later slots outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BaseNoScrollFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[3])
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ViewNoInternetBinding) bindings[2];
        // Links the included binding to this one as its container.
        setContainedBinding(this.mboundView11);
        // The stub proxy needs this binding as its container so that a binding created on
        // inflation can be reached by executeBindings.
        this.stubView.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is this binding's only flag; the included binding keeps its own flags.
                mDirtyFlags = 0x1L;
        }
        // The included binding is invalidated too, so its views are refreshed on the next pass.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts; the stub's binding is not checked.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so anything it observes follows this binding's
        // lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the pass, so a change during the pass marks it dirty
            // again.
            mDirtyFlags = 0;
        }
        // The included binding's pending work runs first on every pass, before the stub's.
        executeBindingsOn(mboundView11);
        // executeBindingsOn stubView.viewStub
        if (this.stubView.getBinding() != null) {
            // Skipped while the stub is not inflated, because getBinding is null until then.
            executeBindingsOn(stubView.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
