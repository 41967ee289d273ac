/*
 * Shows an editable alias for the subscription held by a SettingsModel: the model's alias seeds
 * text1, and each render fills a heading with the formatted phone number in bold and writes the
 * alias into the edit field. The EditText is captured during onPostRenderView and handed out by
 * getEditText, so callers can only read the typed alias after the item has rendered.
 */
package com.pelrero.list.items.settings.subscription;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.domain.utils.Formatting;
import com.pelrero.list.items.texts.AbstractTextListItem;
import com.pelrero.pages.main.settings.SettingsModel;

public class SubscriptionAliasEditListItem extends AbstractTextListItem<SubscriptionAliasEditListItem> {

	/**
	 * Null until onPostRenderView has run; after that it refers to the field of the latest render.
	 */
	private EditText editText;
	private final SettingsModel settingsModel;
	
	protected Formatting formatting;
	
	public SubscriptionAliasEditListItem(SettingsModel settingsModel, @NonNull Context context, Formatting formatting) {
		super(settingsModel.getAlias(), context);
		
		this.settingsModel = settingsModel;
		this.formatting = formatting;
	}
	
	@Override
	public void onPostRenderView(@NonNull View view) {
		super.onPostRenderView(view);
		
		// The number from getMsisdn is passed through formatting and wrapped in b tags, and
		// Html.fromHtml turns that markup into bold styled text.
		UI.text(view, R.id.tv_settings_for, Html.fromHtml("Inställningar för <b>" + formatting.formatPhoneNumber(settingsModel.getMsisdn()) + "</b> "));
		// Each render writes the model's alias into the field again, so typed text only survives a
		// re-render if it has been stored in settingsModel first.
		UI.text(view, R.id.et_edit_alias, settingsModel.getAlias());
		editText = (EditText) view.findViewById(R.id.et_edit_alias);
		editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// Only the Done action is consumed: returning true ends handling there, while any other
		// action returns false and keeps its default behaviour.
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {			
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
				// hide the soft keyboard when the user presses "done"
				if(actionId == EditorInfo.IME_ACTION_DONE){
				    InputMethodManager imm = (InputMethodManager)textView.getContext().getSystemService(
				      Context.INPUT_METHOD_SERVICE);
				    imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
				    return true;
				}
				return false;
			}
		});
	}
	
	public EditText getEditText() {
		return editText;
	}

	@Override
	protected int getListItemLayout() {
		return R.layout.subscription_details_edit_alias_list_item;
	}

}
