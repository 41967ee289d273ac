/*
 * Shows a service as a two-text row with an icon loaded from a remote image address, and passes
 * list clicks to an optional delegate listener. The row counts as enabled only when a delegate was
 * given. onItemClick checks isEnabled before forwarding, so a row built with a null delegate
 * ignores clicks instead of dereferencing null. The icon is requested again each time the view is
 * rendered.
 */
package com.pelrero.list.items.services;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.list.items.texts.AbstractTwoTextsListItem;

public class ServiceListItem extends AbstractTwoTextsListItem<ServiceListItem> implements AdapterView.OnItemClickListener
{
    protected String imageUrl;

    private final AdapterView.OnItemClickListener onItemClickListenerDelegate;

    public ServiceListItem(final String headline,
                           final String description,
                           final String imageUrl,
                           final @NonNull Context context,
                           final AdapterView.OnItemClickListener onItemClickListenerDelegate)
    {
        super(headline, description, context);

        this.imageUrl = imageUrl;
        this.onItemClickListenerDelegate = onItemClickListenerDelegate;
    }

    @Override
    protected int getListItemLayout()
    {
        return R.layout.service_list_item;
    }

    @Override
    public void onPostRenderView(@NonNull final View view)
    {
        super.onPostRenderView(view);

        // The null check lets a layout without an icon_link view render without loading any image.
        final ImageView imageView = (ImageView) UI.id(view, R.id.icon_link);
        if (imageView != null)
        {
            // The same placeholder is shown while loading, when loading fails and when there is no
            // address: Picasso refuses an empty path, so it gets null and only sets the placeholder.
            final Drawable defaultPicture = UI.vectorDrawable(R.drawable.vct_ic_placeholder, getContext());
            Picasso.get().load(hasImageUrl() ? imageUrl : null)
                   .placeholder(defaultPicture).error(defaultPicture)
                   .into(imageView);
        }
        UI.visibility(imageView, true);
    }

    private boolean hasImageUrl()
    {
        // TextUtils.isEmpty treats both null and an empty string as missing, so either case leads
        // to the placeholder.
        return !TextUtils.isEmpty(imageUrl);
    }

    @Override
    public boolean isEnabled(final boolean snapshotSelectionCondition)
    {
        return onItemClickListenerDelegate != null;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
    {
        // The argument does not matter to isEnabled here; only whether a delegate exists decides
        // whether the click is passed on.
        if (isEnabled(false))
        {
            onItemClickListenerDelegate.onItemClick(parent, view, position, id);
        }
    }
}
