/*
 * Shows invoice pages in a tabbed ViewPager, with TabLayoutMediator pairing tabs and pages and
 * titles taken from a string array. On creation it binds the view, builds the adapter, attaches
 * the tabs and starts the badge observers, in that order, since later steps use the binding and
 * the adapter. A pending finance-invoices deep link in the session cache is consumed and opens the
 * finance page after the pager's first layout.
 */
package com.fennerel.app.views.home.invoice

import android.view.View
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.tabs.TabLayoutMediator
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.push.DeepLink
import com.fennerel.app.push.DeepLinkItem
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FragmentInvoicePagerBinding
import com.fennerel.app.views.home.invoice.finance_invoice.FinanceInvoiceFragment
import com.fennerel.commonCore.ScreenUtils
import com.fennerel.domain.SessionManagement
import org.koin.android.ext.android.inject

class InvoicePagerFragment : BaseFragment() {
    override fun getLayout(): Int = R.layout.fragment_invoice_pager

    private val sessionManagement: SessionManagement by inject()
    private lateinit var binding: FragmentInvoicePagerBinding
    private lateinit var adapter: InvoicePagerAdapter

    override fun created(view: View) {
        super.created(view)
        setupView()
        setupViewPager()
        setupTabs()
        setupBadgeObservers()
        // A present cache entry is cast unchecked to DeepLinkItem; an absent one gives null, so
        // the check below fails and the pager keeps its default page.
        val currentDeepLinkItem = if (sessionManagement.cache["deeplink_deeper"] != null) {
            sessionManagement.cache["deeplink_deeper"] as DeepLinkItem
        } else {
            null
        }
        if (currentDeepLinkItem?.deepLink == DeepLink.FINANCE_INVOICES) {
            // Removing the entry stops a later creation of this fragment from switching tabs
            // again.
            sessionManagement.remove("deeplink_deeper")
            // Switch to the finance tab once the pager has been laid out
            binding.viewpager.addOnLayoutChangeListener(object : View.OnLayoutChangeListener{
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Unregistering first makes the switch happen on the first layout change only,
                    // not on every later relayout.
                    view.removeOnLayoutChangeListener(this)
                    binding.viewpager.currentItem = adapter.getIndex(InvoicePage.FINANCE_INVOICES)
                }
            })
        }
    }

    private fun setupView() {
        binding = FragmentInvoicePagerBinding.bind(boundView)
    }

    private fun setupBadgeObservers() {
        InvoiceFragment.badge.observe(viewLifecycleOwner) {
            setBadge(0, it)
        }
        // Tab 1 is driven by two sources, so its badge shows whichever value was emitted last.
        InvoiceFragment.badgeFinance.observe(viewLifecycleOwner) {
            setBadge(1, it)
        }
        FinanceInvoiceFragment.badge.observe(viewLifecycleOwner) {
            setBadge(1, it)
        }
    }

    private fun setBadge(tabIndex: Int, visible: Boolean) {
        // The badge is created on first use; a missing tab leaves every step a no-op through the
        // null-safe calls.
        val badge = binding.tabs.getTabAt(tabIndex)?.orCreateBadge
        badge?.badgeGravity = BadgeDrawable.TOP_START
        badge?.setHorizontalOffset(-ScreenUtils.pxFromDpI(requireContext(), 8))
        badge?.setVerticalOffset(ScreenUtils.pxFromDpI(requireContext(), 12))
        badge?.isVisible = visible
    }

    private fun setupViewPager() {
        adapter = InvoicePagerAdapter(this.childFragmentManager, lifecycle, null)
        binding.viewpager.adapter = adapter
    }

    private fun setupTabs() {
        TabLayoutMediator(binding.tabs, binding.viewpager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }

    /**
     * Tabs read this by position, so the array needs at least one entry per page.
     */
    private val tabTitles: Array<String>
        get() = resources.getStringArray(R.array.invoices_tab)
}
