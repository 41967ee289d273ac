/*
 * Carries a consent switch's id and new state out of the list.
 */
package com.fennerel.app.views.home.more.old_consent

interface ConsentAdapterListener {
    fun onSwitchToggled(id: String, isChecked: Boolean)
}
