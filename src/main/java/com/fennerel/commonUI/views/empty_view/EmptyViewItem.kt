/*
 * img is a theme attribute rather than a drawable, and a null buttonText means no button.
 */
package com.fennerel.commonUI.views.empty_view

import androidx.annotation.AttrRes
import androidx.annotation.Keep
import androidx.annotation.StringRes

@Keep
data class EmptyViewItem(
        @AttrRes val img: Int,
        @StringRes val message: Int,
        @StringRes val buttonText: Int? = null
)
