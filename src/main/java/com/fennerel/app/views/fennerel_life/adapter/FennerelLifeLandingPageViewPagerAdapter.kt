/*
 * Feeds a ViewPager2 with one or two benefit level pages and shows the second page only when level
 * two has a recognized eligibility state.
 */
package com.fennerel.app.views.fennerel_life.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fennerel.app.views.fennerel_life.FennerelLifeLevelOneFragment
import com.fennerel.app.views.fennerel_life.FennerelLifeLevelTwoFragment
import com.fennerel.domain.fennerel_life.Benefits
import com.fennerel.domain.fennerel_life.EligibilityState
import com.fennerel.domain.fennerel_life.eligibilityState

/**
 * state is mutable, and after it is reassigned the pager picks up a new page count only once the
 * adapter is notified of a data change.
 */
class FennerelLifeLandingPageViewPagerAdapter(fragment: Fragment, var state: Benefits? = null) : FragmentStateAdapter(fragment) {

    // The level two page is only shown when level two has a known eligibility state
    override fun getItemCount(): Int {

        // A null state or missing level two goodies gives null here, which matches none of the
        // checks below and yields one page.
        val levelTwoEligibilityState = state?.goodiesLevelTwo?.eligibilityState()
        return if (levelTwoEligibilityState is EligibilityState.Eligible ||
            levelTwoEligibilityState is EligibilityState.Changeable ||
            levelTwoEligibilityState is EligibilityState.Unchangeable ||
            levelTwoEligibilityState is EligibilityState.Ineligible) {
            2
        } else {
            1
        }
    }

    /**
     * Position 0 is level one and every other position is level two; both fragments are built
     * without arguments.
     */
    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            FennerelLifeLevelOneFragment()
        } else {
            FennerelLifeLevelTwoFragment()
        }
    }
}
