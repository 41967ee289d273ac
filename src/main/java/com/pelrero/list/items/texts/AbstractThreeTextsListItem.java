/*
 * Adds a third text to the chain of text items. After text1 and text2 are rendered, text3 is
 * written into the view with id R.id.text3, and its visibility follows whether text3 is empty.
 * Unlike the first two texts, this id comes from the app's own resources, not from android.R.
 */
package com.pelrero.list.items.texts;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.list.adapters.ListItem;

public abstract class AbstractThreeTextsListItem<T extends AbstractThreeTextsListItem<?>> extends AbstractTwoTextsListItem<T> {

	protected CharSequence text3;
	
	private TextView mTextView3;
	
	public AbstractThreeTextsListItem(CharSequence text1, CharSequence text2, CharSequence text3, @NonNull Context context) {
		super(text1, text2, context);
		
		this.text3 = text3;
	}

	

	public CharSequence getText3() {
		return text3;
	}



	/**
	 * Null until the first onPostRenderView.
	 */
	public TextView getText3View() {
		return mTextView3;
	}



	/**
	 * Updates the field only; onPostRenderView writes it into the view.
	 */
	public ListItem<?> setText3(CharSequence text3) {
		this.text3 = text3;
		return this;
	}



	@Override
	public void onPostRenderView(@NonNull View view) {
		super.onPostRenderView(view);
		
		mTextView3 = UI.text(view, R.id.text3, getText3());
		UI.visibility(mTextView3, !TextUtils.isEmpty(getText3()));
	}
}
