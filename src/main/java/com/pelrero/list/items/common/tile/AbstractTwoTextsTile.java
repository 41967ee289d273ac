/*
 * Adds a second text, bound to android.R.id.text2, to the single-text tile, and hides its view
 * when the text is empty.
 */
package com.pelrero.list.items.common.tile;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelrero.data.tools.UI;
import com.pelrero.list.adapters.ListItem;

public abstract class AbstractTwoTextsTile<T extends AbstractTwoTextsTile<?>> extends AbstractTextTile<T>
{
	protected CharSequence text2;
	private TextView        mTextView2;

	public AbstractTwoTextsTile(final CharSequence text1, @NonNull final Context context)
	{
		// When no second text is given, text2 is set to an empty string, so TextUtils.isEmpty
		// hides its view on each render.
		this(text1, "", context);
	}
	
	public AbstractTwoTextsTile(final CharSequence text1, final CharSequence text2, @NonNull final Context context)
	{
		super(text1, context);
		this.text2 = text2;
	}
	
	public CharSequence getText2()
	{
		return text2;
	}

    @SuppressWarnings("unused")
    public TextView getText2View() {
        return mTextView2;
    }

    @SuppressWarnings("WeakerAccess")
    public ListItem<?> setText2(final CharSequence text2)
	{
		this.text2 = text2;
		return this;
	}
	
	@Override
    public void onPostRenderView(@NonNull final View view)
    {
        super.onPostRenderView(view);

        // Runs after super, so the first text view is already bound. Visibility is recomputed on
        // every render, so a text set to empty later hides the view again.
        mTextView2 = UI.text(view, android.R.id.text2, getText2());
        UI.visibility(mTextView2, !TextUtils.isEmpty(getText2()));
    }
}
