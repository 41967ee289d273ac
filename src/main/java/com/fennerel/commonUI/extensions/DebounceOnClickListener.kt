/*
 * Drops clicks that arrive within interval milliseconds of the last accepted click.
 */
package com.fennerel.commonUI.extensions

import android.view.View

class DebounceOnClickListener(
    private val interval: Int,
    private val listenerBlock: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        System.currentTimeMillis().also {
            // Dropped clicks do not move lastClickTime: with interval 500, clicks at 1000, 1300
            // and 1500 fire, skip and fire.
            if (it - lastClickTime >= interval) {
                lastClickTime = it
                listenerBlock(v)
            }
        }
    }
}
