/*
 * Abstract list row for one available subscription. It shows a title, an optional subtitle, a
 * colour swatch, a favourite marker and a selected marker, and it renders the title bold when the
 * row is the selected one. All flags and the colour are fixed at construction, so each render
 * draws the same state.
 */
package com.pelrero.list.items.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.list.items.links.LinkListItem;
import com.pelrero.tools.fonts.FontUtils;

public abstract class AvailableSubscriptionListItem extends LinkListItem<AvailableSubscriptionListItem> {

    private final boolean isSelected;
    private final boolean isfavorite;
    private final int color;

    public AvailableSubscriptionListItem(String text1, String text2, boolean isSelected, boolean isfavorite, int color, @NonNull Context context) {
        super(text1, text2, null, context);
        this.isSelected = isSelected;
        this.isfavorite = isfavorite;
        this.color = color;
    }

    @Override
    public void onPostRenderView(@NonNull View view) {
        super.onPostRenderView(view);

        if (getText1() != null) {
            UI.text(view, android.R.id.text1, getText1());
        }

        if (getText2() != null) {
            UI.text(view, android.R.id.text2, getText2());
        }

        // The colour swatch is applied on every render, whatever the texts hold.
        UI.backgroundDrawable(view, R.id.colorIndicator, color, getContext());

        // Visibility is set explicitly in both branches, so a reused view never keeps another
        // row's favourite marker.
        if (isfavorite) {
            UI.visibility(view, R.id.favorite, true);
        } else {
            UI.visibility(view, R.id.favorite, false);
        }

        // Selection drives two things together: the marker's visibility and the text1 font weight
        // (bold when selected, regular otherwise), so a reused view is reset either way.
        if (isSelected) {
            UI.visibility(view, R.id.selectedIndicator, true);
            FontUtils.updateFont((TextView) UI.id(view, android.R.id.text1), getContext(), FontUtils.FONT_BOLD);
        } else {
            UI.visibility(view, R.id.selectedIndicator, false);
            FontUtils.updateFont((TextView) UI.id(view, android.R.id.text1), getContext(), FontUtils.FONT_REGULAR);
        }
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.available_subscription_list_item;
    }

}
