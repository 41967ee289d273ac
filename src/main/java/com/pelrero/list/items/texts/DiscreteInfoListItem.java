/*
 * A single text shown in the discrete info layout, as a row that reports false from isEnabled.
 */
package com.pelrero.list.items.texts;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;

public class DiscreteInfoListItem extends AbstractTextListItem<DiscreteInfoListItem> {

	public DiscreteInfoListItem(String info, @NonNull Context context) {
		super(info, context);
	}
	
	@Override
	public void onPostRenderView(@NonNull View view) {
		super.onPostRenderView(view);
		
		// After the base has set text1 and its visibility, a non-null text1 is written into the
		// same view again; for null, the base's result stands.
		if (getText1() != null) {
			UI.text(view, android.R.id.text1, getText1());
		}
	}

	@Override
	protected int getListItemLayout() {
		return R.layout.discrete_info_list_item;
	}
	
	@Override
	public boolean isEnabled(boolean ignored) {
		return false;
	}
	
	
}
