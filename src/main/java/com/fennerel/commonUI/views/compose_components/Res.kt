package com.fennerel.commonUI.views.compose_components

import com.fennerel.commonUI.R

/**
 * Turns resource names (e.g. a CMS text naming an icon) into resource ids.
 */
object Res {
    /**
     * The id of the drawable named [name], or null when there is none.
     */
    fun DrawableId(name: String): Int? =
        runCatching { R.drawable::class.java.getField(name).getInt(null) }.getOrNull()
}
