/*
 * Builds the navigation action from the relogin start screen to the BankID login screen, holding
 * its arguments in a private data class. Callers use only the companion factory, because the
 * constructor is private. The arguments getter creates a new Bundle each time it is read.
 */
package com.fennerel.app.views.login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R

class ReloginInfoFragmentDirections private constructor() {
    private data class ActionReloginStartFragmentToBankIdLogin(
        val methodBankIdOnThisDevice: Boolean,
        val relogin: Boolean,
        val ssn: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_reloginStartFragment_to_bankIdLogin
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
        /**
         * The parameter names differ from the Bundle keys. onThisDevice is stored as
         * "methodBankIdOnThisDevice" and loginOnly as "relogin". A null ssn is put under "ssn" as
         * a null value.
         */
        fun actionReloginStartFragmentToBankIdLogin(
            onThisDevice: Boolean,
            loginOnly: Boolean,
            ssn: String? = null
        ): NavDirections = ActionReloginStartFragmentToBankIdLogin(onThisDevice,
            loginOnly, ssn)
    }
}
