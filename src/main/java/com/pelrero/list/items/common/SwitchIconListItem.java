/*
 * A switch row with a description and an optional icon. After the parent renders, it fills the
 * description and binds the switch at android.R.id.text1 to the listener. It then sets the switch
 * state from isFavorite with the listener detached. The icon is set and made visible only when a
 * drawable resource was given.
 */
package com.pelrero.list.items.common;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CompoundButton;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.list.items.texts.AbstractTextListItem;

public class SwitchIconListItem extends AbstractTextListItem<SwitchIconListItem> {

    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    private final boolean isChecked;
    private CompoundButton switchItem;
    private CharSequence desc;
    /**
     * -1 means no icon. The icon view is then left with the visibility its layout declares.
     */
    private int vectorIconRes = -1;
    private boolean isFavorite;

    public SwitchIconListItem(final CharSequence text, @DrawableRes final int vectorIconRes, final CharSequence desc, @NonNull final Context context, final CompoundButton.OnCheckedChangeListener onCheckedChangeListener, final boolean isChecked, boolean isFavorite) {
        super(text, context);
        this.onCheckedChangeListener = onCheckedChangeListener;
        this.isChecked = isChecked;
        this.vectorIconRes = vectorIconRes;
        this.desc = desc;
        this.isFavorite = isFavorite;
    }

    @Override
    public void onPostRenderView(@NonNull final View view) {
        super.onPostRenderView(view);

        UI.text(view, R.id.favorite_desc, desc);
        switchItem = UI.check(view, android.R.id.text1, onCheckedChangeListener);

        // Has to run after switchItem is assigned on the line above, because setCheckedManually
        // works on that field.
        setCheckedManually(isFavorite);

        if(vectorIconRes != -1) {
            UI.image(view, R.id.icon, vectorIconRes);
            UI.visibility(view, R.id.icon, true);
        }
    }

    /**
     * The state comes from isFavorite, not isChecked. With the listener removed during the change,
     * setting it from data does not invoke onCheckedChangeListener.
     */
    private void setCheckedManually(final boolean checked) {
        // Disable listener temporarily when setting checked manually
        UI.check(switchItem, null);
        if(checked) {
            UI.checked(switchItem, checked);
        } else {
            UI.checked(switchItem, checked);
        }
        UI.check(switchItem, onCheckedChangeListener);
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.styled_switch_icon_light;
    }
}
