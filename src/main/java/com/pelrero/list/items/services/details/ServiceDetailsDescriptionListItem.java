/*
 * Renders a plain body text through the shared single-text row. Its only change from the base
 * class is inflating the service details description layout.
 */
package com.pelrero.list.items.services.details;

import android.content.Context;
import android.support.annotation.NonNull;

import com.fennerel.selfservice.R;
import com.pelrero.list.items.texts.AbstractTextListItem;

public class ServiceDetailsDescriptionListItem extends AbstractTextListItem<ServiceDetailsDescriptionListItem>
{
    public ServiceDetailsDescriptionListItem(final String body, @NonNull final Context context)
    {
        super(body, context);
    }

    @Override
    protected int getListItemLayout()
    {
        return R.layout.service_details_description_list_item;
    }
}
