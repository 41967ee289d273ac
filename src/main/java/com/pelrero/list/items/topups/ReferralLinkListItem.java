/*
 * A list row for an app referral: title and description go to the two-text base, and after the
 * base renders the view this row fills an icon and a button in its own layout and wires the button
 * to the given listener. The row reports itself as not enabled regardless of its argument, while
 * the button keeps its own click listener.
 */
package com.pelrero.list.items.topups;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.list.items.texts.AbstractTwoTextsListItem;

/**
 * Points the user to another app: an icon, a title, a description and a button that follows the
 * link.
 */
public class ReferralLinkListItem extends AbstractTwoTextsListItem<ReferralLinkListItem> {

    private final String buttonText;
    @DrawableRes
    private final int iconResId;
    private final View.OnClickListener onButtonClickListener;

    public ReferralLinkListItem(String title, String description, String buttonText, @DrawableRes int iconResId,
                                @NonNull Context context, View.OnClickListener onButtonClickListener) {
        super(title, description, context);
        this.buttonText = buttonText;
        this.iconResId = iconResId;
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.referral_link_list_item;
    }

    @Override
    public void onPostRenderView(@NonNull View view) {
        // Calls the base first, so its rendering of the two texts runs before the icon and button
        // are filled in.
        super.onPostRenderView(view);
        UI.image(view, R.id.icon, iconResId);
        UI.text(view, android.R.id.button1, buttonText);
        UI.click(view, android.R.id.button1, onButtonClickListener);
    }

    @Override
    public boolean isEnabled(boolean ignored) {
        return false;
    }
}
