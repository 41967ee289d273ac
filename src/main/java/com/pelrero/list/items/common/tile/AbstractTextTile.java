/*
 * Base for grid tiles that show one text in android.R.id.text1. The text is stored in a field and
 * bound on each render. The view is hidden when the text is null or empty. Subclasses call super
 * first and then bind their own extra text views.
 */
package com.pelrero.list.items.common.tile;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelrero.data.tools.UI;
import com.pelrero.list.adapters.ListItem;

public abstract class AbstractTextTile<T extends AbstractTextTile<?>> extends Tile<T>
{
    private TextView textView;
    protected CharSequence text1;

    public AbstractTextTile(final CharSequence text1, @NonNull final Context context)
    {
        super(context);
        this.text1 = text1;
    }

    public CharSequence getText1()
    {
        return text1;
    }

    public TextView getText1View() {
        return textView;
    }

    /**
     * Changes only the stored text; the view shows it on the next onPostRenderView. Returns this
     * so calls can be chained.
     */
    public ListItem<?> setText1(final String text)
    {
        this.text1 = text;
        return this;
    }

    @Override
    public void onPostRenderView(@NonNull final View view)
    {
        super.onPostRenderView(view);

        textView = UI.text(view, android.R.id.text1, getText1());
        UI.visibility(textView, !TextUtils.isEmpty(getText1()));
    }

}
