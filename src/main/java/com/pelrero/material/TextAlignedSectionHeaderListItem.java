package com.pelrero.material;

import android.content.Context;
import android.support.annotation.NonNull;

import com.fennerel.selfservice.R;
import com.pelrero.list.items.texts.SectionHeaderListItem;

/**
 * Section header whose text lines up with the text of the rows below it.
 */
public class TextAlignedSectionHeaderListItem extends SectionHeaderListItem {

    public TextAlignedSectionHeaderListItem(String text, @NonNull Context context) {
        super(text, context);
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.text_aligned_section_header_list_item;
    }
}
