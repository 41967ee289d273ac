/*
 * Runs a shortcut's own click lambda, doing nothing when that lambda is null.
 */
package com.fennerel.app.views.home.subscription

internal object ShortcutCardClickHandler : (ShortcutGroupContent) -> Unit {
    override fun invoke(it: ShortcutGroupContent) {
        if (it.onClick != null) {
            it.onClick.invoke()
        }
    }
}
