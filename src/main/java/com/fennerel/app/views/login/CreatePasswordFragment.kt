/*
 * Shows the create-password screen, whose back button navigates up and whose send button hands a
 * prefilled SMS to any messaging app that can take it. When no app resolves the intent, the
 * hosting activity shows a localized error instead, if it is an ErrorHandlingActivity.
 */
package com.fennerel.app.views.login

import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.navigation.fragment.findNavController

import com.fennerel.app.core.error.ErrorHandlingActivity
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.CreatePasswordFragmentBinding
import com.fennerel.repository.StringsRepository

import org.koin.android.ext.android.inject

class CreatePasswordFragment : BaseFragment(R.layout.create_password_fragment) {

    private lateinit var binding: CreatePasswordFragmentBinding

    override val screen: String = "Login - Create phone number password"
    private val stringsRepository: StringsRepository by inject()

    override fun created(view: View) {
        // binding is lateinit and is assigned only here, so it is usable only after created runs.
        binding = CreatePasswordFragmentBinding.bind(boundView)

        binding.appBar.setup(backButtonListener = { findNavController().navigateUp() })
        binding.btnSendSms.setOnClickListener { sendSMS() }
    }

    private fun sendSMS() {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("smsto:")
            putExtra("address", "4466")
            putExtra("sms_body", "Telialösen ")
        }

        // A null activity or a null package manager skips the launch and falls through to the
        // error message.
        activity?.packageManager?.let {
            intent.resolveActivity(it)?.also {
                requireActivity().startActivity(intent)
                // Returning here keeps the error message below from showing after a successful
                // launch.
                return
            }
        }
        // show error if app is not found
        (activity as? ErrorHandlingActivity)?.showErrorMessage(stringsRepository.getString(R.string.login_create_password_send_sms_app_not_found_error_text))
    }
}
