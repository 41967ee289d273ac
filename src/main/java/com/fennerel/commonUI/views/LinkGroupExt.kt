/*
 * Maps each LinkIcon value to a drawable resource id. The when has no else branch, so it must list
 * every LinkIcon constant. A constant newly added to LinkIcon will not compile until it is mapped
 * here.
 */
package com.fennerel.commonUI.views

import com.fennerel.commonUI.R
import com.fennerel.domain.linkgroup.LinkIcon

val LinkIcon.drawableRes: Int
    get() {
        return when (this) {
            LinkIcon.MOBILE_PHONE -> R.drawable.ic_smartphone
            LinkIcon.WIRELESS -> R.drawable.ic_wireless
            LinkIcon.TV -> R.drawable.ic_tv
            LinkIcon.UNKNOWN -> R.drawable.ic_link
            LinkIcon.HEADPHONES -> R.drawable.ic_headphones
            LinkIcon.STAR -> R.drawable.ic_star
            LinkIcon.PRESENT -> R.drawable.ic_gift
            LinkIcon.SHOPPING -> R.drawable.ic_shopping
            LinkIcon.SIMCARD -> R.drawable.ic_simcard
        }
    }
