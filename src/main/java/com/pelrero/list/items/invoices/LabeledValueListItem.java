/*
 * A label and value table row shown with its own layout, which counts as valid only when the value
 * text is present.
 */
package com.pelrero.list.items.invoices;

import android.content.Context;
import android.support.annotation.NonNull;

import com.fennerel.selfservice.R;
import com.pelrero.list.items.texts.TableRowListItem;

/**
 * Simple 2-track ListItem
 */
public class LabeledValueListItem extends TableRowListItem<LabeledValueListItem>
{
	public LabeledValueListItem( String label, String value, @NonNull Context context )
	{
		super( label, value, context );
	}

	public LabeledValueListItem( String label, @NonNull Context context )
	{
		// The value defaults to an empty string, so isValidValue reports false for such an item.
		super( label, "", context );
	}

	@Override
	public boolean isValidValue()
	{
		// Null and empty both fail; whitespace such as a single space passes, because the length
		// is not trimmed.
		return getText2() != null && getText2().length() > 0;
	}

	@Override
	protected int getListItemLayout()
	{
		return R.layout.labeled_value_list_item;
	}
}
