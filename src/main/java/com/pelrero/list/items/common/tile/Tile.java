/*
 * Base for grid list items. Each tile fills one span unless a subclass overrides getSpanCount.
 */
package com.pelrero.list.items.common.tile;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pelrero.list.adapters.ListItem;

public abstract class Tile<T extends Tile<?>> extends ListItem<T>
{
	public Tile(@NonNull final Context context)
	{
		super(context);
	}

    public int getSpanCount()
    {
        return 1;
    }
}
