/*
 * Wraps one inflated row view and routes its clicks and long clicks, registered once in the
 * constructor, to the AdapterFacade.OnClick attached during binding. bind and attach return the
 * holder for chaining. Until attach is called, clicks do nothing and long clicks return false.
 */
package com.pelrero.list.adapters;

import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class ListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, IHolder {
    private ListItem<?> mItem;
    private AdapterFacade.OnClick mListener;

    public ListItemHolder(@NonNull View v) {
        super(v);

        v.setOnClickListener(this);
        v.setOnLongClickListener(this);
    }

    @Override
    public ListItem<?> getItem() {
        // Null until bind has been called.
        return mItem;
    }

    @Override
    public View getView() {
        return itemView;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.raiseOnClick(this, v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (mListener != null) {
            return mListener.raiseOnLongClick(this, v);
        }
        else {
            return false;
        }
    }

    public ListItemHolder attach(@NonNull AdapterFacade.OnClick listener) {
        // Replaced on each bind; all holders from one AdapterFacade share its callback.
        mListener = listener;
        return this;
    }

    public ListItemHolder bind(@NonNull ListItem<?> item) {
        mItem = item;
        return this;
    }
}
