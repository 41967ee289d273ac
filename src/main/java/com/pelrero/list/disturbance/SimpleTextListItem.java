/*
 * A list row that shows a bold title followed by a description in one text view of the
 * simple_text_list_item layout, filled after the base ListItem render step.
 */
package com.pelrero.list.disturbance;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.list.adapters.ListItem;

public class SimpleTextListItem extends ListItem<SimpleTextListItem> {

    private String title;
    private String description;

    public SimpleTextListItem(String title, String description, @NonNull Context context) {
        super(context);
        this.title = title;
        this.description = description;
    }

    @Override
    public void onPostRenderView(@NonNull View root) {
        super.onPostRenderView(root);

        // Title and description are joined into HTML before being rendered, so tags or entities
        // inside either string are interpreted rather than shown as typed. A null value is
        // concatenated as the text "null".
        UI.textFromHtml(root, R.id.rtv_txt, "<b>"  + title + "</b> " + description);
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.simple_text_list_item;
    }
}
