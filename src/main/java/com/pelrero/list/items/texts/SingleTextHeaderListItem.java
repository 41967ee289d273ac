/*
 * A single-text header row in the single-text header layout that reports false from isEnabled. Its
 * type parameter is left open so subclasses can narrow it.
 */
package com.pelrero.list.items.texts;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;

public class SingleTextHeaderListItem<T extends SingleTextHeaderListItem<?>> extends AbstractTextListItem<T> {
	
	public SingleTextHeaderListItem(String text, @NonNull Context context) {
		super(text, context);
	}
	
	@Override
	public void onPostRenderView(@NonNull View view) {
		super.onPostRenderView(view);
		
		// Only when text1 is non-null is it written again after the base's render, which has
		// already set the text and its visibility.
		if (getText1() != null) {
			UI.text(view, android.R.id.text1, getText1());
		}
	}
	
	@Override
	protected int getListItemLayout() {
		return R.layout.single_text_header_list_item;
	}
	
	
	@Override
	public boolean isEnabled(boolean ignored) {
		return false;
	}
}
