/*
 * Builds a subscription row with an optional label as text1 and the subscription's nickname as
 * text2, shown in the edit-nickname layout. Captions for change, cancel and ok are looked up once
 * in the constructor through IStringResources. saveCurrentState forwards the subscription's phone
 * and raw nickname to the listener given at construction. The row reports false from isEnabled.
 */
package com.pelrero.list.items.settings.subscription;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.list.items.texts.AbstractTwoTextsListItem;

public class SubscriptionNicknameEditListItem extends AbstractTwoTextsListItem<SubscriptionNicknameEditListItem> {

	private final String change;
	private final String cancel;
	private final String ok;
	
	private final boolean isEditingEnabled;
	private boolean isInEditingMode;
	private boolean nicknameChanged;
	
	/**
	 * Supplies the nickname placed in text2 at construction and the phone and raw nickname handed
	 * to the listener.
	 */
	private final Subscription  subscription;
	/**
	 * May be null; saveCurrentState checks it before every call.
	 */
	private final OnSubscriptionNicknameChangeListener onSubscriptionNicknameChangeListener;
	
	public SubscriptionNicknameEditListItem(@Nullable String label, @NonNull Subscription subscription, boolean isEditingEnabled, 
											@NonNull IStringResources stringResources, @NonNull Activity context,
											OnSubscriptionNicknameChangeListener onSubscriptionNicknameChangeListener) {
		super(label, subscription.getNickname(), context);
		
		this.subscription = subscription;
		this.isEditingEnabled = isEditingEnabled;
		
		this.change = stringResources.getStringResoruce(R.string.SubscriptionDetails_buttonChange);
		this.cancel = stringResources.getStringResoruce(R.string.SubscriptionDetails_buttonCancel);
		this.ok = stringResources.getStringResoruce(R.string.SubscriptionDetails_buttonOk);
		
		this.onSubscriptionNicknameChangeListener = onSubscriptionNicknameChangeListener;
	}

	@Override
	public void onPostRenderView(@NonNull View view) {
		super.onPostRenderView(view);
		
		boolean isEditingEnabled = this.isEditingEnabled;
	}

	private void saveCurrentState(View view) {
		if (onSubscriptionNicknameChangeListener != null) {
			// Passes getNickRaw, not the getNickname value used for text2, together with the phone
			// number from getPhone.
			onSubscriptionNicknameChangeListener.onSubscriptionNicknameChanged(subscription.getPhone(), subscription.getNickRaw());
		}
	}
	
	/**
	 * Receives a subscription's phone number and nickname whenever saveCurrentState runs with a
	 * listener set.
	 */
	public interface OnSubscriptionNicknameChangeListener {
		
		void onSubscriptionNicknameChanged(String subcriptionPhone, String subscriptionNickname);
	}
	
	@Override
	protected int getListItemLayout() {
		return R.layout.subscription_details_edit_nickname_list_item;
	}

	@Override
	public boolean isEnabled(boolean ignored) {
		return false;
	}
	
}
