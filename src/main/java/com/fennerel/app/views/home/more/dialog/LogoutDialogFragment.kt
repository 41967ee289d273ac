/*
 * Confirmation dialog for logging out. Cancel just navigates up. OK first sends a click analytics
 * event with category "More" and label "Logout", then runs three session-clearing calls in order.
 * It then finishes the hosting activity and starts LoginActivity. The tracker is resolved when the
 * dialog is created, while viewModel and session are injected lazily on first use.
 */
package com.fennerel.app.views.home.more.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.app.core.ui.BaseDialogFragment
import com.fennerel.app.utils.logout
import com.fennerel.app.v2.databinding.LogoutDialogFragmentBinding
import com.fennerel.app.views.home.more.LogoutViewModel
import com.fennerel.app.views.login.LoginActivity
import com.fennerel.domain.Session
import com.fennerel.domain.SessionManagement
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class LogoutDialogFragment : BaseDialogFragment() {
    private val viewModel: LogoutViewModel by inject()
    private val session: Session by inject()
    /**
     * This is lateinit, so it must be assigned in onCreateDialog before the OK listener can run;
     * reading it earlier throws.
     */
    private lateinit var tracker: AnalyticService

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The tracker is resolved from the fragment's Koin scope with the current context as a
        // parameter. requireContext throws if the fragment is not attached.
        tracker = this.getKoinScope().get<AnalyticService> { parametersOf(requireContext()) }
        val binding = LogoutDialogFragmentBinding.inflate(layoutInflater)
        setupClickListeners(binding)
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setView(binding.root)
        return builder.create()
    }

    private fun setupClickListeners(binding: LogoutDialogFragmentBinding) {
        binding.cancel.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.ok.setOnClickListener {
            // The event is built and sent before startLogout, so it goes out before any session
            // state is reset.
            fennerelEvent {
                action = EventAction.CLICK
                category = "More"
                label = "Logout"
            }.sendTo(tracker)
            startLogout()
            restartApp()
        }
    }

    private fun startLogout() {
        // The view model call, the SessionManagement singleton reset and the logout utility on the
        // injected session run in this fixed order.
        viewModel.logout()
        SessionManagement.getInstance().reset()
        logout(session)
    }

    private fun restartApp() {
        // The dialog is never popped explicitly; it leaves with the finishing activity.
        // LoginActivity is started with a plain Intent carrying no extra flags.
        requireActivity().finishAfterTransition()
        startActivity(Intent(context, LoginActivity::class.java))
    }
}
