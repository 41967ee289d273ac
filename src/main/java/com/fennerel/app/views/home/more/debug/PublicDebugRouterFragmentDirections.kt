/*
 * Builds navigation directions for the two actions that leave the public debug router screen.
 */
package com.fennerel.app.views.home.more.debug

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R

/**
 * The private constructor blocks instances; callers use the companion functions, each returning an
 * argument-free action.
 */
class PublicDebugRouterFragmentDirections private constructor() {
  companion object {
    fun actionPublicDebugRouterFragmentPublicDebugFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_publicDebugRouterFragment_publicDebugFragment)

    fun actionPublicDebugRouterFragmentDebugSubFilterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_publicDebugRouterFragment_debugSubFilterFragment)
  }
}
