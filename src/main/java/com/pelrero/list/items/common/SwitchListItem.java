/*
 * A text row with a switch that shows the isChecked value given at construction. onPostRenderView
 * stores the switch found at android.R.id.text1 and applies that value. setCheckedManually can
 * change the state later without notifying onCheckedChangeListener.
 */
package com.pelrero.list.items.common;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CompoundButton;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.list.items.texts.AbstractTextListItem;

public class SwitchListItem extends AbstractTextListItem<SwitchListItem>
{
    private final CompoundButton.OnCheckedChangeListener	onCheckedChangeListener;
    private final boolean isChecked;
    private CompoundButton switchItem;

    public SwitchListItem(final String text, final boolean isChecked, @NonNull final Context context, final CompoundButton.OnCheckedChangeListener onCheckedChangeListener)
    {
        super(text, context);
        this.isChecked = isChecked;
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

	@Override
    public void onPostRenderView(@NonNull final View view)
    {
        super.onPostRenderView(view);
        switchItem = UI.check(view, android.R.id.text1, onCheckedChangeListener);

		setCheckedManually(isChecked);
	}
	
	/**
	 * Public, but switchItem is assigned only in onPostRenderView. Calling this before the row has
	 * rendered passes a null switch to the UI helpers.
	 */
	public void setCheckedManually(final boolean checked)
	{
		// Disable listener temporarily when setting checked manually
		UI.check(switchItem, null);
		UI.checked(switchItem, checked);
		UI.check(switchItem, onCheckedChangeListener);
	}
	
	@Override
	protected int getListItemLayout()
	{
		return R.layout.styled_switch;
	}
}
