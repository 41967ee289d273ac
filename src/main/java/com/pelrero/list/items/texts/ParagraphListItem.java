/*
 * Shows a block of text in the paragraph layout, as a row that reports false from isEnabled.
 */
package com.pelrero.list.items.texts;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;

public class ParagraphListItem extends AbstractTextListItem<ParagraphListItem> {

	public ParagraphListItem(String info, @NonNull Context context) {
		super(info, context);
	}
	
	@Override
	public void onPostRenderView(@NonNull View view) {
		super.onPostRenderView(view);
		
		// Writes a non-null text1 into android.R.id.text1 again after the base has already set it
		// and its visibility; a null text1 leaves the base's result.
		if (getText1() != null) {
			UI.text(view, android.R.id.text1, getText1());
		}
	}

	@Override
	protected int getListItemLayout() {
		return R.layout.paragraph_list_item;
	}
	
	
	@Override
	public boolean isEnabled(boolean ignored) {
		return false;
	}
	
}
