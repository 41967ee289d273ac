/*
 * Contract for a screen section that renders itself as list rows.
 */
package com.pelrero.pages.overview.subscription;

import com.pelrero.list.adapters.ListItem;

import java.util.Collection;

public interface Widget {

    public Collection<? extends ListItem<?>> asListItems();

}
