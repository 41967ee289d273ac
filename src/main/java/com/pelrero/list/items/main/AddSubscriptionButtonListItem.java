/*
 * Abstract list row that shows an add-subscription button, reusing the link-row behaviour and
 * swapping in its own layout.
 */
package com.pelrero.list.items.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.list.items.links.LinkListItem;

public abstract class AddSubscriptionButtonListItem extends LinkListItem<AddSubscriptionButtonListItem> {

    public AddSubscriptionButtonListItem(String text1, @NonNull Context context) {
        super(text1, null, context);
    }

    @Override
    public void onPostRenderView(@NonNull View view) {
        super.onPostRenderView(view);

        // The label is written only when set, so a null text1 leaves whatever the layout itself
        // shows in text1.
        if (getText1() != null) {
            UI.text(view, android.R.id.text1, getText1());
        }
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.add_subscription_button_list_item;
    }

}
