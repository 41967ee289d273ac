/*
 * Screen where the user enters a phone number to verify and receive a code. Tapping send logs an
 * event, passes the typed number to the view model and hides the keyboard. The view model's
 * codeLength result is observed: success asks the view model to navigate, and errors show a
 * message chosen by HTTP status. Directions the view model emits on navigation are then handed to
 * the nav controller, so the code-input screen opens only after a successful response.
 */
package com.fennerel.app.views.add_number

import android.app.Activity
import android.view.View
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import com.fennerel.analytics.events.AddNumberEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.utils.hideKeyboard
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FragmentAddNumberBinding
import com.fennerel.app.views.login.PhoneNumberTextWatcher
import com.fennerel.commonCore.Result
import com.fennerel.repository.utils.DataStatus
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.HttpException

class AddNumberFragment : BaseFragment() {

    private lateinit var binding: FragmentAddNumberBinding
    private val viewModel: AddNumberViewModel by viewModel()

    override fun getLayout(): Int =
        R.layout.fragment_add_number

    override val screenv2: Screenv2 by lazy { Screenv2("snl_add_number_send_code") }

    override fun created(view: View) {
        super.created(view)

        // Must run before the listener, observers and watcher are set up, since they all read
        // binding.
        binding = FragmentAddNumberBinding.bind(boundView)

        binding.sendCode.setOnClickListenerWithProgress {
            AddNumberEvents.addNumberInitiated().sendTo(tracker)
            viewModel.verifyNumberAndSend(binding.number.text.toString())
            hideKeyboard()
        }

        setupObservers()
        setupTextWatcher()

        AddNumberEvents.screenSendCode().sendTo(tracker)
    }

    /**
     * Runs on every resume, so the cancel button is set again after returning to this screen.
     */
    override fun resumed() {
        setupToolBar()
    }

    private fun setupObservers() {
        viewModel.codeLength.observe(viewLifecycleOwner) { response ->
            when (response.status) {
                // The number is read from the field again when the response arrives. A success
                // with no data or codeLength does nothing.
                DataStatus.SUCCESS -> response.data?.codeLength?.let { codeLength ->
                    viewModel.navigate(
                        number = binding.number.text.toString(),
                        codeLength = codeLength
                    )
                }
                DataStatus.ERROR -> {
                    // Re-enables send so the user can retry after a failed request.
                    binding.sendCode.isEnabled = true
                    AddNumberEvents.addNumberErrorEvent(response.error?.message).sendTo(tracker)
                    // Only HTTP errors set a message. For example, a 409 shows the already-added
                    // text, and other failures are only logged.
                    if (response.error is HttpException) {
                        when ((response.error as HttpException).code()) {
                            429 -> binding.addInput.error = getString(R.string.add_number_phonenumber_error_too_many_requests)
                            409 -> binding.addInput.error = getString(R.string.add_number_phonenumber_error_already_added)
                            400 -> binding.addInput.error = getString(R.string.add_number_phonenumber_error_wrong_number)
                            else -> binding.addInput.error = getString(R.string.add_number_phonenumber_error_general)
                        }
                    }
                }
                else -> {}
            }
        }
        // As LiveData, directions are applied only while the view lifecycle is active.
        viewModel.navigation.asLiveData().observe(viewLifecycleOwner) { directions -> findNavController().navigate(directions) }
    }

    private fun setupToolBar() {
        updateParentAppBar {
            setup(
                showEndTextButton = true,
                endButtonListener = {
                    (activity as AddNumberActivity).result.postValue(Result(AddNumberActivity.ADD_USER_RESULT, Activity.RESULT_OK))
                    activity?.finish()
                },
                endTextButtonStringResId = com.fennerel.app.v2.R.string.cancel)
        }
    }

    private fun setupTextWatcher() {
        // The watcher is only constructed here, and its reference is not kept.
        PhoneNumberTextWatcher(binding.number, binding.addInput, binding.sendCode)
    }
}
