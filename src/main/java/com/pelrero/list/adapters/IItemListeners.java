/*
 * Lets callers register an AdapterView-style item click listener.
 */
package com.pelrero.list.adapters;

import android.widget.AdapterView;

public interface IItemListeners {
    void setOnItemClickListener(AdapterView.OnItemClickListener listener);
}
