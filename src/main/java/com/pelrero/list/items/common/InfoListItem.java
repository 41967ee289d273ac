/*
 * A text row built from info_list_item. After the parent renders, its first text view gets a
 * LinkMovementMethod, so links inside the text respond to taps.
 */
package com.pelrero.list.items.common;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.list.items.texts.AbstractTextListItem;

/**
 * List item for displaying info blocks that support links
 */
public class InfoListItem extends AbstractTextListItem<InfoListItem>
{
    // support links in the text view
    public InfoListItem(final CharSequence text, @NonNull final Context context)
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
	    
	    // If the layout gives no first text view, link handling is skipped and no call is made on
	    // a null view.
	    if (getText1View() != null)
	    {
	    	getText1View().setMovementMethod(LinkMovementMethod.getInstance());
		}
    }
	
	@Override
	protected int getListItemLayout()
	{
		return R.layout.info_list_item;
	}
}
