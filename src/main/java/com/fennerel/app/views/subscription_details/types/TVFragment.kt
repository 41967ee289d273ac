/*
 * Shows a subscription's details as swipeable pages with a matching tab strip. created binds the
 * layout, gives the pager an adapter built from the navigation arguments, then links the tabs to
 * the pages. These steps must run in that order, because the pager and tab setup both use binding.
 * resumed sets the app bar title and the back action.
 */
package com.fennerel.app.views.subscription_details.types

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayoutMediator
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FragmentTvBinding
import com.fennerel.app.views.subscription_details.types.adapter.SubscriptionsPagerAdapter
import com.fennerel.domain.api.getNameOrID

class TVFragment : BaseFragment() {

    private val args: TVFragmentArgs by navArgs()
    private val subscription by lazy { args.subscription }

    override fun getLayout() = R.layout.fragment_tv

    private lateinit var binding: FragmentTvBinding
    /**
     * Read from resources on each access. Titles are looked up by page position, so the array
     * needs at least as many entries as the adapter has pages.
     */
    private val tabTitles: Array<String>
        get() = resources.getStringArray(R.array.usage_details_tab_titles_tv)

    override fun created(view: View) {
        super.created(view)
        setupView()
        setupViewPager()
        setupTabs()
    }

    /**
     * Runs on every resume. The back action pops the stack down to subscriptionTabFragment and
     * keeps that destination, because inclusive is false.
     */
    override fun resumed() {
        with(binding.appBar) {
            setup(
                    titleString = args.subscription.getNameOrID(),
                    backButtonListener = {
                        findNavController().popBackStack(R.id.subscriptionTabFragment, false)
                    })
        }
    }

    private fun setupView() {
        binding = FragmentTvBinding.bind(boundView)
    }

    private fun setupViewPager() {
        // The adapter gets the whole argument set as a Bundle, not only the subscription.
        binding.viewpager.adapter = SubscriptionsPagerAdapter(
                manager = childFragmentManager,
                lifecycle = lifecycle,
                subscription = subscription,
                bundle = args.toBundle(),
                session = session
        )
    }

    private fun setupTabs() {
        // attach must come after the pager adapter is set, because TabLayoutMediator reads the
        // adapter when it attaches.
        TabLayoutMediator(binding.tabs, binding.viewpager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
    }
}
