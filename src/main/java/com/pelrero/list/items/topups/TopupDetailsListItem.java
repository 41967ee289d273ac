/*
 * A list row showing one top-up: name and description pass to the two-text base, and
 * onPostRenderView adds a picture loaded with Picasso from the image address and a button bound to
 * the given listener. The row always reports itself as not enabled, whatever argument it gets.
 */
package com.pelrero.list.items.topups;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.list.items.texts.AbstractTwoTextsListItem;
import com.squareup.picasso.Picasso;

/**
 * A top-up with its picture, name and description, and a button that buys it.
 */
public class TopupDetailsListItem extends AbstractTwoTextsListItem<TopupDetailsListItem> {

    private final String imageUrl;
    private final String buttonText;
    private final View.OnClickListener onButtonClickListener;

    public TopupDetailsListItem(String imageUrl, String name, String description, String buttonText,
                                @NonNull Context context, View.OnClickListener onButtonClickListener) {
        super(name, description, context);
        this.imageUrl = imageUrl;
        this.buttonText = buttonText;
        this.onButtonClickListener = onButtonClickListener;
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.topup_details_list_item;
    }

    @Override
    public void onPostRenderView(@NonNull View view) {
        super.onPostRenderView(view);

        final ImageView imageView = (ImageView) UI.id(view, R.id.icon_link);
        // When the layout yields no image view, the picture step is skipped and the button is
        // still filled and wired.
        if (imageView != null) {
            // One placeholder serves three cases: no address at all, the wait while Picasso loads,
            // and a failed load.
            final Drawable defaultPicture = UI.vectorDrawable(R.drawable.vct_ic_placeholder, getContext());
            // TextUtils.isEmpty is true for both null and "", so neither is handed to Picasso; the
            // placeholder is set directly instead.
            if (TextUtils.isEmpty(imageUrl)) {
                imageView.setImageDrawable(defaultPicture);
            } else {
                Picasso.get().load(imageUrl)
                        .placeholder(defaultPicture).error(defaultPicture)
                        .into(imageView);
            }
        }

        UI.text(view, android.R.id.button1, buttonText);
        UI.click(view, android.R.id.button1, onButtonClickListener);
    }

    @Override
    public boolean isEnabled(boolean ignored) {
        return false;
    }
}
