/*
 * A single-text row shown with the last_updated_list_item layout. All binding of the text comes
 * from AbstractTextListItem.
 */
package com.pelrero.list.items.common;

import android.content.Context;
import android.support.annotation.NonNull;

import com.fennerel.selfservice.R;
import com.pelrero.list.items.texts.AbstractTextListItem;

public class LastUpdatedListItem extends AbstractTextListItem<LastUpdatedListItem>
{
	public LastUpdatedListItem(final String text, @NonNull final Context context)
    {
        super(text, context);
    }
	
	@Override
	protected int getListItemLayout()
	{
		return R.layout.last_updated_list_item;
	}
}
