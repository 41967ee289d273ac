/*
 * Hosts the two-tab landing screen: a ViewPager fed by an adapter, tabs labelled by position, and
 * an activity-scoped view model that drives both. On success, content updates refresh the header
 * and adapter, and the view model then decides whether to jump to the second tab. On error they
 * navigate to the error screen, and while loading they show the loader. Separate one-shot events
 * from the view model either select the second tab or navigate to directions it supplies.
 */
package com.fennerel.app.views.fennerel_life

import android.view.View
import androidx.lifecycle.asLiveData
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayoutMediator
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FennerelLifeLandingPageFragmentBinding
import com.fennerel.app.views.fennerel_life.adapter.FennerelLifeLandingPageViewPagerAdapter
import com.fennerel.commonCore.EventObserver
import com.fennerel.commonUI.extensions.toggleVisibility
import com.fennerel.commonUI.resolveColor
import com.fennerel.domain.fennerel_life.Benefits
import com.fennerel.repository.utils.DataStatus
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FennerelLifeLandingPageFragment : BaseFragment() {
  private var _binding: FennerelLifeLandingPageFragmentBinding? = null

  /**
   * Throws if read before created sets _binding or after onDestroyView clears it. Every use here
   * runs from view callbacks between those two points.
   */
  private val binding get() = _binding!!

  private lateinit var adapter: FennerelLifeLandingPageViewPagerAdapter

  /**
   * Scoped to the activity, so any fragment of that activity asking the same way gets this
   * instance, and it outlives this fragment's view.
   */
  private val viewModel: FennerelLifeViewModel by
      sharedViewModel(owner = { requireActivity() })

  public override fun getLayout(): Int = R.layout.fennerel_life_landing_page_fragment

  public override fun created(view: View) {
    _binding = FennerelLifeLandingPageFragmentBinding.bind(boundView)
    // The pager must have its adapter before setupTabLayout attaches the mediator, because
    // TabLayoutMediator.attach fails on a pager without one.
    setupViewPager()
    setupTabLayout()
    setupObservers()
  }

  public override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  private fun setupObservers() {
    // The flow is turned into LiveData bound to viewLifecycleOwner, so emissions stop once the
    // view is destroyed and _binding is null.
    viewModel.content.asLiveData().observe(viewLifecycleOwner) {
      // Any status other than SUCCESS, ERROR or LOADING is ignored.
      when (it.status) {
        DataStatus.SUCCESS -> {
          val data = it.data
          toggleLoader(false)
          updateHeader(data?.fennerelLife)
          // Receives null when there is no data, and leaves to the view model whether
          // navigateToLevelTwo fires.
          viewModel.maybeNavigateToLevelTwo(data?.fennerelLife)
        }
        DataStatus.ERROR -> {
          toggleLoader(false)
          val action =
              FennerelLifeLandingPageFragmentDirections.actionBenefitsFragmentToFennerelLifeErrorFragment()
          findNavController().navigate(action)
        }
        DataStatus.LOADING -> {
          toggleLoader(true)
        }
        else -> {}
      }
    }
    viewModel.navigateToLevelTwo.observe(
        viewLifecycleOwner,
        EventObserver { shouldNavigate ->
          if (shouldNavigate) {
            // Runs only for a true value; a false value leaves the current tab selected.
            navigateToLevelTwo()
          }
        },
    )
    // A null directions value is ignored, so the view model can emit without always having a
    // destination.
    viewModel.navigateForward.observe(
        viewLifecycleOwner,
        EventObserver { directions: NavDirections? ->
          directions?.let { action -> findNavController().navigate(action) }
        },
    )
  }

  private fun toggleLoader(show: Boolean) {
    if (show) {
      binding.loader.toggleVisibility(true)
      binding.loader.startAnimation()
    } else {
      binding.loader.toggleVisibility(false)
      binding.loader.stopAnimation()
    }
  }

  private fun setupViewPager() {
    adapter = FennerelLifeLandingPageViewPagerAdapter(this@FennerelLifeLandingPageFragment)
    binding.fennerelLifeViewPager.adapter = adapter
  }

  private fun setupTabLayout() {
    TabLayoutMediator(binding.fennerelLifeTabLayout, binding.fennerelLifeViewPager) { tab, position ->
          tab.text =
              if (position == 0) {
                // Position 0 gets the mobile plus broadband label, and every other position gets
                // the TV label.
                getString(R.string.fennerel_life_tab_layout_mobile_plus_broadband)
              } else {
                getString(R.string.fennerel_life_tab_layout_tv)
              }
        }
        .attach()
  }

  private fun updateHeader(fennerelLife: Benefits?) {
    fennerelLife?.let {
      binding.header.set(it)
      // The new state replaces the old one wholesale, so the whole pager is refreshed. The
      // itemCount checked below is therefore read after the new state is in place.
      adapter.state = it
      adapter.notifyDataSetChanged()
      // With a single page the tab indicator is muted to the separator color
      if (adapter.itemCount <= 1) {
        // context is null when the fragment is detached, and then the indicator colour stays as it
        // was.
        context?.let { ctx ->
          binding.fennerelLifeTabLayout.setSelectedTabIndicatorColor(
              resolveColor(
                  ctx,
                  R.attr.separatorColor,
              ),
          )
        }
      } else {
        context?.let { ctx ->
          binding.fennerelLifeTabLayout.setSelectedTabIndicatorColor(
              resolveColor(
                  ctx,
                  R.attr.linkColor,
              ),
          )
        }
      }
    }
  }

  private fun navigateToLevelTwo() {
    // The mediator makes one tab per pager item, so with itemCount 1 getTabAt(1) returns null and
    // no tab is selected.
    binding.fennerelLifeTabLayout.getTabAt(1)?.select()
  }
}
