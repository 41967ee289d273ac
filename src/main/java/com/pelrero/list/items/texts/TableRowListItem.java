/*
 * A two-text key/value row that reports false from isEnabled. It does not choose its own layout.
 */
package com.pelrero.list.items.texts;

import android.content.Context;
import android.support.annotation.NonNull;

public class TableRowListItem<T extends TableRowListItem<?>> extends AbstractTwoTextsListItem<T> {

	public TableRowListItem(String key, String value, @NonNull Context context) {
		super(key, value, context); 
	}

	@Override
	public boolean isEnabled(boolean ignored) {
		return false;
	}
}
