/*
 * Adds a third text, bound to R.id.text3, to the two-text tile. Rendering runs the parent chain
 * first, so text1 and text2 are bound before text3. Each view is hidden when its text is empty.
 */
package com.pelrero.list.items.common.tile;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.list.adapters.ListItem;

public abstract class AbstractThreeTextsTile<T extends AbstractThreeTextsTile<?>> extends AbstractTwoTextsTile<T>
{
	protected CharSequence text3;
	private TextView        mTextView3;

    public AbstractThreeTextsTile(final CharSequence text1, final CharSequence text2, final CharSequence text3, @NonNull final Context context) {
        super(text1, text2, context);
		this.text3 = text3;
	}
	
	public CharSequence getText3()
	{
		return text3;
	}

    public TextView getText3View() {
        return mTextView3;
    }

    /**
     * Only stores the value. mTextView3 keeps its old text until onPostRenderView runs again.
     */
    @SuppressWarnings("WeakerAccess")
    public ListItem<?> setText3(final CharSequence text3)
	{
		this.text3 = text3;
		return this;
	}
	
	@Override
    public void onPostRenderView(@NonNull final View view)
    {
        super.onPostRenderView(view);
        
        mTextView3 = UI.text(view, R.id.text3, getText3());
        UI.visibility(mTextView3, !TextUtils.isEmpty(getText3()));
    }

}
