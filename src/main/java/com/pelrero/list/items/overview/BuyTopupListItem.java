/*
 * Collapsed top-up header row. The header and description strings are resolved once at
 * construction, the description is drawn fully underlined, and a tap on the header calls the
 * listener supplied at construction. No other state is kept, so every render produces the same
 * view.
 */
package com.pelrero.list.items.overview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.domain.localizations.IStringResources;
import com.pelrero.list.adapters.ListItem;

import javax.annotation.Nonnull;

public class BuyTopupListItem extends ListItem<BuyTopupListItem> {

    private final BuyTopupListener buyTopupListener;

    private String topupsHeader;
    private String topupsDescription;

    public BuyTopupListItem(@NonNull Context context, @NonNull IStringResources stringResources, @Nonnull BuyTopupListener buyTopupListener) {
        super(context);
        this.buyTopupListener = buyTopupListener;
        // Resolved once here, so a render never goes back to the string resources.
        topupsHeader = stringResources.getStringResoruce(R.string.topups_header);
        topupsDescription = stringResources.getStringResoruce(R.string.topups_description);
    }

    @Override
    public void onPostRenderView(@NonNull View view) {
        super.onPostRenderView(view);

        UI.text(view, R.id.rtv_topupsHeader, topupsHeader);

        SpannableString underlinedDescription = new SpannableString(topupsDescription);
        // The span runs from 0 to the full length, so every character is underlined. An empty
        // description gives a zero-length span.
        underlinedDescription.setSpan(new UnderlineSpan(), 0, topupsDescription.length(), 0);

        UI.text(view, R.id.rtv_topupsDescription, underlinedDescription);

        // Only the header view reacts to taps; the listener is attached again on every render.
        UI.click(view, R.id.header, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyTopupListener.buyTopupClicked();
            }
        });
    }

    @Override
    protected int getListItemLayout() {
        return R.layout.buy_topup_list_item;
    }

    /**
     * Callback for a tap on the header; it passes no data.
     */
    public interface BuyTopupListener {
        void buyTopupClicked();
    }
}
