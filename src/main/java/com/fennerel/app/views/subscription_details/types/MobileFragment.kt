/*
 * Shows a mobile subscription's details as tabs over a ViewPager. created binds the layout, gives
 * the pager an adapter built from the subscription, the full argument bundle and the session, then
 * attaches the tab titles and shows or hides a SIM-lock alert. resumed sets the app-bar title and
 * back behaviour. Which tab titles appear depends on the subscription type and on whether the
 * session user is the owner.
 */
package com.fennerel.app.views.subscription_details.types

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayoutMediator
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.MobileFragmentBinding
import com.fennerel.app.views.subscription_details.types.adapter.SubscriptionsPagerAdapter
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.api.getNameOrID

class MobileFragment : BaseFragment() {

  private val args: MobileFragmentArgs by navArgs()

  /**
   * lazy, so the arguments are read on first use instead of at construction.
   */
  private val subscription by lazy { args.subscription }

  private lateinit var binding: MobileFragmentBinding

  override fun getLayout() = R.layout.mobile_fragment

  override fun created(view: View) {
    // Order matters: setupView assigns the lateinit binding, which the pager, the tabs and the
    // alert all read.
    super.created(view)
    setupView()
    setupViewPager()
    setupTabs()
    // A missing SIM card counts as unlocked; for example, a null simCard hides the alert.
    showSimLockAlertIfNeeded(args.simCard?.locked ?: false)
  }

  fun showSimLockAlertIfNeeded(show: Boolean) {
    if (show) binding.alert.show()
    else binding.alert.hide()
  }

  /**
   * Relies on created having assigned binding already. The app bar is set up again on every
   * resume.
   */
  override fun resumed() {
    binding.appBar.setup(
        titleString = subscription.getNameOrID(),
        backButtonListener = {
          findNavController().popBackStack(R.id.subscriptionTabFragment, false)
        }
    )
  }

  private fun setupView() {
    binding = MobileFragmentBinding.bind(boundView)
  }

  private fun setupViewPager() {
    binding.viewpager.adapter = SubscriptionsPagerAdapter(
        childFragmentManager, lifecycle, subscription, args.toBundle(), session
    )
  }

  private fun setupTabs() {
    // Titles are looked up by position, so the chosen string array needs at least as many entries
    // as the adapter has pages.
    TabLayoutMediator(binding.tabs, binding.viewpager) { tab, position ->
      tab.text = tabTitles[position]
    }.attach()
  }

  private val tabTitles: Array<String>
    get() =
      resources.getStringArray(when (subscription.type.typeEnum) {
        SubscriptionType.Type.BROADBAND_FIXED_MOBILE -> {
          if (session.isOwner) R.array.usage_details_tab_titles_fixed_mobile_owner else R.array.usage_details_tab_titles_fixed_mobile_not_owner
        }
        else -> {
          if (session.isOwner) R.array.usage_details_tab_titles_owner else R.array.usage_details_tab_titles_not_owner
        }
      })

}
