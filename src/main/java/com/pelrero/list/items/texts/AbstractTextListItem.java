/*
 * The root of the text-row chain. The multi-text subclasses call super.onPostRenderView before
 * filling their own views, so rendering runs from text1 upward. Every row built on it must provide
 * a view with id android.R.id.text1.
 */
package com.pelrero.list.items.texts;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelrero.data.tools.UI;
import com.pelrero.list.adapters.ListItem;

/**
 * Most basic text list item; sets text1 and hides it when empty.
 *
 * @param <T>
 */
public class AbstractTextListItem<T extends AbstractTextListItem<?>> extends ListItem<T> {

	/**
	 * A CharSequence, so styled text such as the Spanned result of Html.fromHtml can be shown;
	 * setText1 accepts only String.
	 */
	protected CharSequence text1;
	
	private TextView mTextView;
	
	public AbstractTextListItem(CharSequence text1, @NonNull Context context) {
		super(context);
		
		this.text1 = text1;
	}
	
	

	public CharSequence getText1() {
		return text1;
	}



	/**
	 * Null until onPostRenderView has run.
	 */
	public TextView getText1View() {
		return mTextView;
	}



	/**
	 * Changes only the field; the view is updated by the next onPostRenderView.
	 */
	public ListItem<?> setText1(String text1) {
		this.text1 = text1;
		return this;
	}



	@Override
	public void onPostRenderView(@NonNull View view) {
		super.onPostRenderView(view);
		
		mTextView = UI.text(view, android.R.id.text1, getText1());
		UI.visibility(mTextView, !TextUtils.isEmpty(getText1()));
	}
}
