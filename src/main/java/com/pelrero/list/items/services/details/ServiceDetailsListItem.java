/*
 * Shows a single-text row for a service detail: a headline, plus an icon fetched from the given
 * image address into icon_link after each render.
 */
package com.pelrero.list.items.services.details;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.fennerel.selfservice.R;
import com.pelrero.data.tools.UI;
import com.pelrero.list.items.texts.AbstractTextListItem;

public class ServiceDetailsListItem extends AbstractTextListItem<ServiceDetailsListItem>
{
    private final String url;

    public ServiceDetailsListItem(final String url,
                                  final String headline,
                                  @NonNull final Context context)
    {
        super(headline, context);

        this.url = url;
    }

    @Override
    protected int getListItemLayout()
    {
        return R.layout.service_details_list_item;
    }

    @Override
    public void onPostRenderView(@NonNull final View view)
    {
        super.onPostRenderView(view);

        // When the layout has no icon_link view, rendering goes on without loading an image.
        final ImageView imageView = (ImageView) UI.id(view, R.id.icon_link);
        if (imageView != null)
        {
            final Drawable defaultPicture = UI.vectorDrawable(R.drawable.vct_ic_placeholder, getContext());
            // A null or empty address is turned into null, so Picasso draws only the placeholder;
            // the same drawable also shows while loading and on failure.
            Picasso.get().load(TextUtils.isEmpty(url) ? null : url)
                    .placeholder(defaultPicture).error(defaultPicture)
                    .into(imageView);
        }
        UI.visibility(imageView, true);
    }
}
