/*
 * Builds NavDirections for the two actions that leave the login start destination, to be passed to
 * a NavController. The create-password action carries no arguments. The BankID action is a private
 * data class whose arguments are built on each read. The private constructor leaves the companion
 * factories as the only entry points.
 */
package com.fennerel.app.views.login

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R

class LoginFragmentDirections private constructor() {
  private data class ActionLoginStartFragmentToBankIdLogin(
      val methodBankIdOnThisDevice: Boolean,
      val relogin: Boolean,
      val ssn: String? = null,
  ) : NavDirections {
      override val actionId: Int = R.id.action_loginStartFragment_to_bankIdLogin

      /**
       * The Bundle keys must match the argument names that the target destination declares. A null
       * ssn is stored as a null string entry.
       */
      override val arguments: Bundle
          get() {
              val result = Bundle()
              result.putBoolean("methodBankIdOnThisDevice", this.methodBankIdOnThisDevice)
              result.putString("ssn", this.ssn)
              result.putBoolean("relogin", this.relogin)
              return result
          }
  }

  companion object {
      fun actionLoginStartFragmentToCreatePasswordFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginStartFragment_to_createPasswordFragment)

    fun actionLoginStartFragmentToBankIdLogin(
        methodBankIdOnThisDevice: Boolean,
        relogin: Boolean,
        ssn: String? = null,
    ): NavDirections = ActionLoginStartFragmentToBankIdLogin(
        methodBankIdOnThisDevice = methodBankIdOnThisDevice,
        relogin = relogin, ssn =
        ssn
    )
  }
}
