/*
 * Swaps the fragment in a container view in one committed transaction, and by default adds an
 * unnamed back-stack entry so Back restores the previous fragment.
 */
package com.fennerel.app.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun FragmentManager.replaceFragment(
    viewId: Int,
    fragment: Fragment,
    addToBackStack: Boolean = true
) {
    beginTransaction()
        .apply {
            if (addToBackStack) {
                addToBackStack(null)
            }
        }
        .replace(viewId, fragment)
        .commit()
}
