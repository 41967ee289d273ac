/*
 * Supplies ViewPager2 with two pages, each a NavHostFragment running its own navigation graph. The
 * pages are built once in init. getIndex turns a page into its position for callers. The optional
 * bundle reaches only the invoices overview graph.
 */
package com.fennerel.app.views.home.invoice

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fennerel.app.v2.R

class InvoicePagerAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle,
    val bundle: Bundle?
) : FragmentStateAdapter(manager, lifecycle) {
    /**
     * Insertion order sets the positions: INVOICES is 0 and FINANCE_INVOICES is 1.
     */
    private val fragmentList: ArrayList<Pair<InvoicePage, Fragment>> = ArrayList()

    init {
        setupPages()
    }

    fun getIndex(invoicePage: InvoicePage): Int {
        var index = 0
        fragmentList.forEach {
            // The return inside the inline forEach leaves getIndex itself; since setupPages adds
            // both pages, -1 comes back only if the list lacks the page.
            if (it.first == invoicePage) return index
            index += 1
        }
        return -1
    }

    override fun getItemCount(): Int { return fragmentList.size }

    /**
     * Hands back the instance built in init for that position rather than creating a new one.
     */
    override fun createFragment(position: Int): Fragment { return fragmentList[position].second }

    private fun setupPages() {
        fragmentList.add(
            Pair(
                InvoicePage.INVOICES,
                NavHostFragment.create(R.navigation.navigation_graph_invoices_overview, bundle)
            )
        )
        fragmentList.add(
            Pair(
                InvoicePage.FINANCE_INVOICES,
                NavHostFragment.create(R.navigation.navigation_graph_invoices_finance_invoices)
            )
        )
    }
}
