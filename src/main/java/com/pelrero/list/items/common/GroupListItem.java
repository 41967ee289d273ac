/*
 * Base for three-text list items that also hold a list of child items and an expanded flag. add
 * appends to the same list that getItems returns, so callers share one mutable list. The flag is
 * only stored here and starts false.
 */
package com.pelrero.list.items.common;

import android.content.Context;
import android.support.annotation.NonNull;

import com.pelrero.list.adapters.ListItem;
import com.pelrero.list.items.texts.AbstractThreeTextsListItem;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupListItem<T extends GroupListItem<?>> extends AbstractThreeTextsListItem<T>
{
	private final List<ListItem<?>> items = new ArrayList<>();
	private boolean	mIsExpanded;

	public GroupListItem(final CharSequence text1, final CharSequence text2, final CharSequence text3, @NonNull final Context context)
	{
        super(text1, text2, text3, context);
	}

	@NonNull
	public List<ListItem<?>> getItems()
	{
		return items;
	}

	public void add(@NonNull final ListItem<?> item)
	{
		getItems().add(item);
	}

	public boolean isExpanded()
	{
		return mIsExpanded;
	}

	public void setExpanded(final boolean expanded)
	{
		mIsExpanded = expanded;
	}

}
