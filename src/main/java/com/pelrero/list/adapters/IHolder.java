/*
 * Exposes the bound list item and its root view to click handlers.
 */
package com.pelrero.list.adapters;

import android.support.annotation.NonNull;
import android.view.View;

public interface IHolder {
    @NonNull ListItem<?> getItem();
    @NonNull View getView();
}
