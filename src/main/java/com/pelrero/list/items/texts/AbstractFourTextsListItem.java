/*
 * Adds a fourth text to the chain of text items. Once the three-text base has rendered, text4 goes
 * into the view with id R.id.text4, whose visibility follows whether text4 is empty. Layouts of
 * subclasses are expected to contain that id.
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

public abstract class AbstractFourTextsListItem<T extends AbstractFourTextsListItem<?>> extends AbstractThreeTextsListItem<T> {

	protected String text4;
	
	private TextView mTextView4;
	
	public AbstractFourTextsListItem(String text1, String text2, String text3, String text4, @NonNull Context context) {
		super(text1, text2, text3, context);
		
		this.text4 = text4;
	}

	

	public String getText4() {
		return text4;
	}



	/**
	 * Null until the first onPostRenderView.
	 */
	public TextView getText4View() {
		return mTextView4;
	}



	/**
	 * Changes only the field; nothing is redrawn until onPostRenderView runs again.
	 */
	public ListItem<?> setText4(String text4) {
		this.text4 = text4;
		return this;
	}



	@Override
	public void onPostRenderView(@NonNull View view) {
		super.onPostRenderView(view);
		
		mTextView4 = UI.text(view, R.id.text4, getText4());
		UI.visibility(mTextView4, !TextUtils.isEmpty(getText4()));
	}
}
