/*
 * Starts a background Picasso fetch of the item's image, skipping null or empty URLs.
 */
package com.fennerel.app.views.ext

import com.squareup.picasso.Picasso
import com.fennerel.domain.BaseCampaignItem

fun BaseCampaignItem.preloadImage() {

    if (!imageUrl.isNullOrEmpty()) {
        Picasso.get().load(imageUrl).fetch()
    }
}
