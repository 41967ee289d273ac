/*
 * Shows a single text in italics, in a centered layout, as a row whose isEnabled returns false.
 */
package com.pelrero.list.items.texts;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.Texts;
import com.pelrero.data.tools.UI;

public class ItalicizedCenteredListItem extends AbstractTextListItem<ItalicizedCenteredListItem> {

	public ItalicizedCenteredListItem(String info, @NonNull Context context) {
		super(info, context);
	}
	
	@Override
	public void onPostRenderView(@NonNull View view) {
		super.onPostRenderView(view);
		
		// Replaces the plain text set by the base with the result of Texts.italic on the same
		// text; when text1 is null, nothing is replaced and no italic styling is applied.
		if (getText1() != null) {
			UI.text(view, android.R.id.text1, Texts.italic(getText1()));
		}
	}

	@Override
	protected int getListItemLayout() {
		return R.layout.italicized_centered_list_item;
	}
	
	@Override
	public boolean isEnabled(boolean ignored) {
		return false;
	}
	
	
}
