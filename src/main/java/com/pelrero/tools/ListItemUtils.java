/*
 * Appends every item of one ListItem collection to another in iteration order. It does nothing if
 * either collection is null.
 */
package com.pelrero.tools;

import com.pelrero.list.adapters.ListItem;

import java.util.Collection;

public class ListItemUtils {

    public static void addAll(Collection<ListItem<?>> to, Collection<ListItem<?>> from) {
        if (to == null || from == null) {
            return;
        }

        for (ListItem<?> item : from) {
            to.add(item);
        }
    }
}
