/*
 * Adds a fifth text to the chain of text items. After the four-text base has filled text1 to
 * text4, text5 is written into the view with id R.id.text5, and that view's visibility follows
 * whether text5 is empty. Layouts of subclasses are expected to contain that id.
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

public abstract class AbstractFiveTextsListItem<T extends AbstractFiveTextsListItem<?>> extends AbstractFourTextsListItem<T> {

	protected String text5;
	
	private TextView mTextView5;
	
	public AbstractFiveTextsListItem(String text1, String text2, String text3, String text4, String text5, @NonNull Context context) {
		super(text1, text2, text3, text4, context);
		
		this.text5 = text5;
	}

	
	
	public String getText5() {
		return text5;
	}



	/**
	 * Null until the first onPostRenderView.
	 */
	public TextView getText5View() {
		return mTextView5;
	}



	/**
	 * Only updates the field; the view picks up the value when onPostRenderView next runs.
	 */
	public ListItem<?> setText5(String text5) {
		this.text5 = text5;
		return this;
	}



	@Override
	public void onPostRenderView(@NonNull View view) {
		super.onPostRenderView(view);
		
		mTextView5 = UI.text(view, R.id.text5, getText5());
		UI.visibility(mTextView5, !TextUtils.isEmpty(getText5()));
	}
}
