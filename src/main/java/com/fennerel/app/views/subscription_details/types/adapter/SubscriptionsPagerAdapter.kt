/*
 * Builds a subscription's detail pages once, at construction, picking navigation graphs from the
 * subscription type and, for mobile types, from whether the session is the owner. Each page is a
 * NavHostFragment kept in fragmentList only as a template. ViewPager2 gets real pages from
 * createFragment as fresh instances of the template's class carrying a copy of its arguments. Page
 * count and order stay fixed afterwards, so later changes to session or subscription leave the
 * tabs as they were.
 */
package com.fennerel.app.views.subscription_details.types.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fennerel.app.v2.R
import com.fennerel.domain.Session
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.api.Subscription

class SubscriptionsPagerAdapter(
    manager: FragmentManager,
    lifecycle: Lifecycle,
    val subscription: Subscription,
    val bundle: Bundle,
    val session: Session
) : FragmentStateAdapter(
    manager,
    lifecycle
) {

    /**
     * Templates in page order, filled only by init. It is declared before the init block because
     * Kotlin runs initializers in declaration order, so moving it below init would leave it null
     * when init adds to it.
     */
    private val fragmentList = arrayListOf<Fragment>()

    override fun getItemCount(): Int = fragmentList.size

    /**
     * Creates a new instance of the page built in init, with a copy of its arguments.
     */
    override fun createFragment(position: Int): Fragment {
        val template = fragmentList[position]
        // Reflection needs a public no-argument constructor on the template's class. Bundle(it)
        // gives each created page its own top-level copy, since every template was built from the
        // same shared bundle.
        return template.javaClass.getDeclaredConstructor().newInstance().apply {
            arguments = template.arguments?.let { Bundle(it) }
        }
    }
    init {
        when (subscription.type.typeEnum) {
            SubscriptionType.Type.MOBILE_BROADBAND,
            SubscriptionType.Type.MOBILE_VOICE_POSTPAID,
            SubscriptionType.Type.MOBILE_VOICE_PREPAID,
            SubscriptionType.Type.BROADBAND_FIXED_MOBILE -> addMobileFragments()
            SubscriptionType.Type.TV -> addTVFragments()
            SubscriptionType.Type.FENNEREL_PLAY -> addFennerelPlayFragments()
            else -> addNotSupportedFragment()
        }
    }

    private fun addMobileFragments(){
        // Fixed-mobile broadband gets details first and add-ons only for owners, which makes 1 or
        // 2 pages. Other mobile types get 2 or 3, so an owner's page 1 is add-ons while a
        // non-owner's page 1 is details.
        if(subscription.type.typeEnum == SubscriptionType.Type.BROADBAND_FIXED_MOBILE) {
            fragmentList.add(
                NavHostFragment.create(
                    R.navigation.navigation_graph_details,
                    bundle
                )
            )

            if(session.isOwner) {
                fragmentList.add(
                    NavHostFragment.create(
                        R.navigation.navigation_graph_post_paid_addons,
                        bundle
                    )
                )
            }
        }
        else {
            fragmentList.add(
                NavHostFragment.create(
                    R.navigation.navigation_graph_mobile,
                    bundle
                )
            )

            if(session.isOwner) {
            fragmentList.add(
                NavHostFragment.create(
                    R.navigation.navigation_graph_post_paid_addons,
                    bundle
                )
            )
            }

            fragmentList.add(
                NavHostFragment.create(
                    R.navigation.navigation_graph_details,
                    bundle
                )
            )
        }
    }

    private fun addTVFragments(){
        fragmentList.add(
            NavHostFragment.create(
                R.navigation.navigation_graph_tv_play,
                bundle
            )
        )

        fragmentList.add(
            NavHostFragment.create(
                R.navigation.navigation_graph_tv_packages,
                bundle
            )
        )

        fragmentList.add(
            NavHostFragment.create(
                R.navigation.navigation_graph_details,
                bundle
            )
        )
    }

    private fun addFennerelPlayFragments() {
        fragmentList.add(
            NavHostFragment.create(
                R.navigation.navigation_graph_tv_play,
                bundle
            )
        )

        fragmentList.add(
            NavHostFragment.create(
                R.navigation.navigation_graph_tv_packages,
                bundle
            )
        )
    }

    /**
     * Leaves fragmentList empty, so getItemCount returns 0 and the pager shows no pages for this
     * type.
     */
    private fun addNotSupportedFragment(){
    }
}
