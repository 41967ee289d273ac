/*
 * Non-clickable info row with three texts and an optional vector icon, chosen by drawable resource
 * id at construction.
 */
package com.pelrero.list.items.overview;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.list.items.texts.AbstractThreeTextsListItem;

public class PrepaidOverviewInfoListItem extends AbstractThreeTextsListItem<PrepaidOverviewInfoListItem> {

    private final int iconId;

    public PrepaidOverviewInfoListItem(@DrawableRes int iconId, String text1, String text2, String text3, @NonNull Context context) {
        super(text1, text2, text3, context);
        this.iconId = iconId;
    }


    @Override
    public void onPostRenderView(@NonNull View view) {
        super.onPostRenderView(view);

        // -1 marks "no icon". In that case this code neither sets the icon nor changes its
        // visibility, so the layout's default applies.
        if (iconId != -1) {
            UI.vectorSrc(view, R.id.icon, iconId, getContext());
            UI.visibility(view, R.id.icon, true);
        }
    }

    @Override
    protected int getListItemLayout() {
        return com.fennerel.selfservice.R.layout.prepaid_overview_info_list_item;
    }

    /**
     * Always disabled, so the list treats the row as display-only.
     */
    @Override
    public boolean isEnabled(boolean includeSeparators) {
        return false;
    }
}
