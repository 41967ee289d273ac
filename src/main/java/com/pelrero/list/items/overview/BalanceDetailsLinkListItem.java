/*
 * Link row that joins text1 and text2 into one line, separated by a grey divider. It shows its
 * arrow only when the row is clickable, and it hands item clicks to an optional listener that can
 * be set after construction. The row is always enabled.
 */
package com.pelrero.list.items.overview;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.list.items.links.LinkListItem;

public class BalanceDetailsLinkListItem extends LinkListItem<BalanceDetailsLinkListItem> {

    public static final String DIVIDER = " | ";
    /**
     * Resolved from the theme attribute when the instance is created, falling back to Color.GRAY
     * when the attribute gives no value.
     */
    private final int colorGrey = UI.Style.resolveColor(getContext(), R.attr.grey_color, Color.GRAY);
    private AdapterView.OnItemClickListener onItemClickListener;


    public BalanceDetailsLinkListItem(String text1, String text2, @NonNull Context context) {
        super(text1, text2, null, context);
    }

    @Override
    public void onPostRenderView(@NonNull View view) {
        super.onPostRenderView(view);

        // The arrow's visibility follows isClickable(false), so non-clickable rows hide it.
        UI.visibility(view, R.id.arrow, isClickable(false));


        // The divider starts right after text1, so text1 must be non-null here. For example, with
        // text1 "Balance" (length 7), the span covers characters 7 to 10, which is exactly " | ".
        int dividerStart = getText1().length();
        // Writing this into the text1 view replaces whatever the parent render put there with the
        // combined line.
        SpannableString spanString = new SpannableString(getText1() + DIVIDER + getText2());
        spanString.setSpan(new ForegroundColorSpan(colorGrey), dividerStart, dividerStart + DIVIDER.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        UI.text(getText1View(), spanString);
    }

    /**
     * Clicks are forwarded only when a listener was set; with none set, a click does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(parent, view, position, id);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        onItemClickListener = itemClickListener;
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.subscription_overview_link_list_item;
    }

    /**
     * Always enabled, even when no click listener is set.
     */
    @Override
    public boolean isEnabled(boolean includeSeparators) {
        return true;
    }
}
