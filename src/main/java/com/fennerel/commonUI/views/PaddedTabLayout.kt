package com.fennerel.commonUI.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * All four addTab overloads pad the tab first, so every way of adding a tab gets the same spacing.
 */
class PaddedTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs){

    override fun addTab(tab: Tab) {
        super.addTab(addPadding(tab))
    }

    override fun addTab(tab: Tab, position: Int) {
        super.addTab(addPadding(tab), position)
    }

    override fun addTab(tab: Tab, setSelected: Boolean) {
        super.addTab(addPadding(tab), setSelected)
    }

    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        super.addTab(addPadding(tab), position, setSelected)
    }

    /**
     * Text of up to 10 characters gets two spaces on each side, so "Home" becomes "  Home  ";
     * longer text stays unchanged.
     */
    private fun addPadding(tab: Tab): Tab {
        return tab.apply {
            if(text?.length ?: 0 <= 10) {
                text = "  ${text}  "
            }
        }
    }
}
