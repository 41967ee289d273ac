/*
 * A small section header showing text1 in its own layout, as a row whose isEnabled returns false.
 */
package com.pelrero.list.items.texts;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;

public class SmallSectionHeaderListItem extends AbstractTextListItem<SmallSectionHeaderListItem> {

	public SmallSectionHeaderListItem(String text, @NonNull Context context) {
		super(text, context);
	}
	
	@Override
	public void onPostRenderView(@NonNull View view) {
		super.onPostRenderView(view);
		
		// Repeats the text write already done by the base, and only when text1 is non-null, so
		// null leaves the base's result.
		if (getText1() != null) {
			UI.text(view, android.R.id.text1, getText1());
		}
	}

	@Override
	protected int getListItemLayout() {
		return R.layout.small_section_header_list_item;
	}
	
	
	@Override
	public boolean isEnabled(boolean ignored) {
		return false;
	}
}
