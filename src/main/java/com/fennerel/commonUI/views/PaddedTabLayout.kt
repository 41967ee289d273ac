package com.fennerel.commonUI.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * The shorter addTab overloads end in the four-argument one, which pads the tab once, so every way of adding a tab gets the same spacing.
 */
class PaddedTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs){

    override fun addTab(tab: Tab) {
        super.addTab(tab)
    }

    override fun addTab(tab: Tab, position: Int) {
        super.addTab(tab, position)
    }

    override fun addTab(tab: Tab, setSelected: Boolean) {
        super.addTab(tab, setSelected)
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
            if(text != null && text!!.length <= 10) {
                text = "  ${text}  "
            }
        }
    }
}
