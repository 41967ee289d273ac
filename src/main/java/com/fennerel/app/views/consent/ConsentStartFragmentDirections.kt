/*
 * Builds the navigation action from the consent start screen to the consent settings screen. The
 * companion factory wraps the flag in a private data class, which supplies the action id from R
 * and a Bundle holding the flag.
 */
package com.fennerel.app.views.consent

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R

class ConsentStartFragmentDirections private constructor() {
  private data class ActionConsentStartFragmentToConsentSettingsFragment(
    public val allowCloseActivity: Boolean = true
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_consentStartFragment_to_consentSettingsFragment

    public override val arguments: Bundle
      get() {
        // A fresh Bundle is built on every read of the getter, so callers never share one
        // instance.
        val result = Bundle()
        result.putBoolean("allowCloseActivity", this.allowCloseActivity)
        return result
      }
  }

  public companion object {
    /**
     * The default of true also appears on the data class, so both routes give the same flag.
     */
    public fun actionConsentStartFragmentToConsentSettingsFragment(allowCloseActivity: Boolean =
        true): NavDirections = ActionConsentStartFragmentToConsentSettingsFragment(allowCloseActivity)
  }
}
