/*
 * A text row built from warning_list_item. Like the info row, it makes links in its first text
 * view tappable by setting a LinkMovementMethod after the parent renders.
 */
package com.pelrero.list.items.common;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.list.items.texts.AbstractTextListItem;

public class WarningListItem extends AbstractTextListItem<WarningListItem>
{
	public WarningListItem(final CharSequence text, @NonNull final Context context)
    {
        super(text, context);
    }

	@Override
	public boolean isClickable(final boolean sensitive)
	{
	    return super.isClickable(sensitive);
	}
	
	@Override
    public void onPostRenderView(@NonNull final View view)
    {
	    super.onPostRenderView(view);
	    
	    // A missing first text view is tolerated, and link handling is then skipped.
	    if (getText1View() != null)
	    {
	    	getText1View().setMovementMethod(LinkMovementMethod.getInstance());
		}
    }
	
	@Override
	protected int getListItemLayout()
	{
		return R.layout.warning_list_item;
	}
}
