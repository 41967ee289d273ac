/*
 * A single info string shown in the subscription details info layout, as a row whose isEnabled
 * returns false whatever its argument.
 */
package com.pelrero.list.items.settings.subscription;

import android.content.Context;
import android.support.annotation.NonNull;

import com.fennerel.selfservice.R;
import com.pelrero.list.items.texts.AbstractTextListItem;

public class SubscriptionInfoListItem extends AbstractTextListItem<SubscriptionInfoListItem> {

	public SubscriptionInfoListItem(String info, @NonNull Context context) {
		super(info, context);
	}

	@Override
	protected int getListItemLayout() {
		return R.layout.subscription_details_info_list_item;
	}
	
	@Override
	public boolean isEnabled(boolean ignored) {
		return false;
	}
	
	
}
