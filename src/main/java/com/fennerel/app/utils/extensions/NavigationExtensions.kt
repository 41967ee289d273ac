package com.fennerel.app.utils.extensions

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Navigates only when the current destination knows the action, so a second tap that arrives
 * after the first navigation (the destination has changed) is ignored instead of throwing.
 */
fun NavController.safeNavigate(directions: NavDirections) {
    if (currentDestination?.getAction(directions.actionId) != null) {
        navigate(directions)
    }
}

/**
 * Bottom tabs with one back stack each: every graph of [navGraphIds] gets its own NavHostFragment
 * in [containerId] (tag "bottomNavigation#<index>"), found again after a recreation. The menu item
 * of a tab has the id of its graph. Only the selected tab's host is attached and is the primary
 * navigation fragment, so back pops that tab's stack; the other hosts are detached and keep their
 * stacks. Leaving the first tab is put on the fragment back stack, so back from another tab's
 * start returns to the first tab. Reselecting a tab pops it to its start destination. A deep link
 * in [intent] selects the tab whose graph handles it.
 *
 * Returns the selected tab's NavController, updated on every tab change.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent
): LiveData<NavController> {
    val tagByGraphId = mutableMapOf<Int, String>()
    val selectedNavController = MutableLiveData<NavController>()
    var firstGraphId = 0

    navGraphIds.forEachIndexed { index, navGraphId ->
        val tag = bottomNavigationTag(index)
        val host = obtainNavHostFragment(fragmentManager, tag, navGraphId, containerId)
        val graphId = host.navController.graph.id
        if (index == 0) {
            firstGraphId = graphId
        }
        tagByGraphId[graphId] = tag
        if (selectedItemId == graphId) {
            selectedNavController.value = host.navController
            fragmentManager.beginTransaction()
                .attach(host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
        } else {
            fragmentManager.beginTransaction()
                .detach(host)
                .commitNow()
        }
    }

    val firstTag = bottomNavigationTag(0)
    var selectedTag = tagByGraphId[selectedItemId]

    setOnItemSelectedListener { item ->
        val newTag = tagByGraphId[item.itemId]
        if (fragmentManager.isStateSaved || newTag == null) {
            false
        } else {
            if (newTag != selectedTag) {
                val selectedHost = fragmentManager.findFragmentByTag(newTag) as NavHostFragment
                // Back to the first tab's state: undoes the transaction that left it, if any.
                fragmentManager.popBackStack(firstTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                if (newTag != firstTag) {
                    fragmentManager.beginTransaction()
                        .attach(selectedHost)
                        .setPrimaryNavigationFragment(selectedHost)
                        // After the pop above only the first tab's host is attached: detaching the others too would
                        // put their detaches on the back stack, and popping it would attach every host at once.
                        .detach(fragmentManager.findFragmentByTag(firstTag)!!)
                        .addToBackStack(firstTag)
                        .setReorderingAllowed(true)
                        .commit()
                }
                selectedTag = newTag
                selectedNavController.value = selectedHost.navController
            }
            true
        }
    }

    setOnItemReselectedListener { item ->
        val host = tagByGraphId[item.itemId]?.let { fragmentManager.findFragmentByTag(it) } as? NavHostFragment
        host?.navController?.let { navController ->
            navController.popBackStack(navController.graph.startDestinationId, false)
        }
    }

    // Back from another tab's start pops the entry that left the first tab: show it as selected.
    fragmentManager.addOnBackStackChangedListener {
        val firstTabOnBackStack = (0 until fragmentManager.backStackEntryCount)
            .any { fragmentManager.getBackStackEntryAt(it).name == firstTag }
        if (selectedTag != firstTag && !firstTabOnBackStack) {
            selectedItemId = firstGraphId
        }
    }

    tagByGraphId.forEach { (graphId, tag) ->
        val host = fragmentManager.findFragmentByTag(tag) as NavHostFragment
        if (host.navController.handleDeepLink(intent) && selectedItemId != graphId) {
            selectedItemId = graphId
        }
    }

    return selectedNavController
}

private fun bottomNavigationTag(index: Int) = "bottomNavigation#$index"

private fun obtainNavHostFragment(
    fragmentManager: FragmentManager,
    tag: String,
    navGraphId: Int,
    containerId: Int
): NavHostFragment {
    (fragmentManager.findFragmentByTag(tag) as? NavHostFragment)?.let { return it }
    val host = NavHostFragment.create(navGraphId)
    fragmentManager.beginTransaction()
        .add(containerId, host, tag)
        .commitNow()
    return host
}
