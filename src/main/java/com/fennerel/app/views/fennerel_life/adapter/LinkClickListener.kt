/*
 * Declares the callback that receives the link key of a clicked link.
 */
package com.fennerel.app.views.fennerel_life.adapter

import com.fennerel.domain.LinkKey

interface LinkClickListener {
    fun onLinkClicked(linkKey: LinkKey?)
}
