/*
 * Shows the relogin choice screen. Starting BankID navigates within the relogin graph to the
 * BankID login destination. Continuing without login hands control to the hosting ReloginActivity,
 * which closes and opens the link itself.
 */
package com.fennerel.app.views.login

import android.view.View

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import com.fennerel.analytics.events.ReloginEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FragmentReloginInfoBinding
import com.fennerel.commonUI.extensions.setDebouncingOnClickListener
import com.fennerel.repository.StringsRepository

import org.koin.android.ext.android.getKoinScope

class ReloginInfoFragment : BaseFragment(R.layout.fragment_relogin_info) {
    private val stringsRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<StringsRepository>() }
    override val screen: String? = "Renew login session - BankID"

    private lateinit var binding: FragmentReloginInfoBinding

    override fun created(view: View) {
        super.created(view)

        binding = FragmentReloginInfoBinding.bind(boundView)

        binding.loginButton.loginBankID.setDebouncingOnClickListener {
            ReloginEvents
                .reloginWithBankIdInitiated()
                .sendTo(tracker)
            // Requests BankID on this device without an ssn, so the default null is passed on.
            initiateBankId(onThisDevice = true)
        }
        binding.button.setDebouncingOnClickListener {
            ReloginEvents
                .reloginWithBankIdContinueWithoutLogin()
                .sendTo(tracker)
            (activity as ReloginActivity).handleFailedRelogin()
        }
    }

    /**
     * loginOnly is always true, so the BankID destination only logs in; ssn is forwarded as given
     * and may be null.
     */
    private fun initiateBankId(onThisDevice: Boolean, ssn: String? = null) {
        val directions: NavDirections = ReloginInfoFragmentDirections.actionReloginStartFragmentToBankIdLogin(
            onThisDevice = onThisDevice,
            loginOnly = true,
            ssn = ssn
        )
        findNavController().navigate(directions)
    }
}
