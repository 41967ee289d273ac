/*
 * Adds a second text on top of the single-text item. text2 is rendered into android.R.id.text2
 * after text1 has been set, and its visibility follows whether text2 is empty.
 */
package com.pelrero.list.items.texts;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelrero.data.tools.UI;
import com.pelrero.list.adapters.ListItem;

public abstract class AbstractTwoTextsListItem<T extends AbstractTwoTextsListItem<?>> extends AbstractTextListItem<T> {

	protected CharSequence text2;
	
	private TextView mTextView2;
	
	/**
	 * Sets text2 to the empty string, so the second view stays hidden until setText2 supplies a
	 * value and the item renders again.
	 */
	public AbstractTwoTextsListItem(CharSequence text1, @NonNull Context context){
		this(text1, "", context);
	}
	
	public AbstractTwoTextsListItem(CharSequence text1, CharSequence text2, @NonNull Context context) {
		super(text1, context);
		
		this.text2 = text2;
	}

	

	public CharSequence getText2() {
		return text2;
	}



	/**
	 * Null until onPostRenderView has run.
	 */
	public TextView getText2View() {
		return mTextView2;
	}



	/**
	 * Changes only the field; the view reflects it after the next onPostRenderView.
	 */
	public ListItem<?> setText2(CharSequence text2) {
		this.text2 = text2;
		return this;
	}



	@Override
	public void onPostRenderView(@NonNull View view) {
		super.onPostRenderView(view);
		
		mTextView2 = UI.text(view, android.R.id.text2, getText2());
		UI.visibility(mTextView2, !TextUtils.isEmpty(getText2()));
	}
}
