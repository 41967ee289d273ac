/*
 * Shows one subscription's usage details as swipeable tabs: the Subscription comes from the
 * navigation arguments, a pager adapter receives it along with the full argument bundle and the
 * session, and a tab mediator labels each page from a string array. created() runs the setup steps
 * in a fixed order because setupView assigns the lateinit binding that the other three steps read.
 */
package com.fennerel.app.views.subscription_details.types

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayoutMediator
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FragmentFennerelPlayPageBinding
import com.fennerel.app.views.subscription_details.types.adapter.SubscriptionsPagerAdapter
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.getNameOrID

class FennerelPlayPageFragment : BaseFragment() {
    override fun getLayout(): Int = R.layout.fragment_fennerel_play_page

    private lateinit var binding: FragmentFennerelPlayPageBinding
    private val args: FennerelPlayPageFragmentArgs by navArgs()
    /**
     * Lazy, so the navigation arguments are read only on first use.
     */
    private val subscription: Subscription by lazy { args.subscription }

    override fun created(view: View) {
        super.created(view)

        setupView()
        setupViewPager()
        setupTabs()
        setupAppBar()
    }

    /**
     * Read from resources on each access. Titles are picked by page position, so the array needs
     * an entry for every page the adapter reports.
     */
    private val tabTitles
        get() = resources.getStringArray(R.array.usage_details_tab_titles_fennerel_play)

    private fun setupAppBar() {
        // Back pops everything above subscriptionTabFragment but keeps that destination itself,
        // because inclusive is false.
        binding.appBar.setup(titleString = args.subscription.getNameOrID(), backButtonListener = {
            findNavController().popBackStack(R.id.subscriptionTabFragment, false)
        })
    }

    private fun setupView() {
        binding = FragmentFennerelPlayPageBinding.bind(boundView)
    }

    private fun setupViewPager() {
        binding.viewpager.adapter = SubscriptionsPagerAdapter(
            childFragmentManager,
            lifecycle,
            subscription,
            args.toBundle(),
            session
        )
    }

    private fun setupTabs() {
        TabLayoutMediator(
            binding.tabs, binding.viewpager
        ) { tab, position -> tab.text = tabTitles[position] }.attach()
    }
}
