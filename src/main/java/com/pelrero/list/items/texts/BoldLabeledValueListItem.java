/*
 * A label/value row in the bold labeled value layout, with the key in text1 and the value in
 * text2.
 */
package com.pelrero.list.items.texts;

import android.content.Context;
import android.support.annotation.NonNull;

import com.fennerel.selfservice.R;

public class BoldLabeledValueListItem extends AbstractTwoTextsListItem<BoldLabeledValueListItem> {

	public BoldLabeledValueListItem(String key, String value, @NonNull Context context) {
		super(key, value, context);
	}
	
	public BoldLabeledValueListItem(String key, @NonNull Context context) {
		super(key, "", context);
	}

	/**
	 * True only for a non-null, non-empty text2: the key-only constructor stores "" and yields
	 * false, while a value such as "12" yields true.
	 */
	@Override
	public boolean isValidValue() {
		return getText2() != null && getText2().length() > 0;
	}
	
	@Override
	protected int getListItemLayout() {
		return R.layout.bold_labeled_value_list_item;
	}
}
