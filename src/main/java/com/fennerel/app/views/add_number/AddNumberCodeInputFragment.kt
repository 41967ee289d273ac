/*
 * Runs the screen where the user types the verification code sent to a phone number and shows the
 * outcome of checking it. Digits go into the code input container; once it reports a finished
 * code, the view model verifies it. A resend button asks the view model to send the code again.
 * Two observed streams split the work: dataChange reports the resend request through the basic
 * loader and an inline error, while dataVerify drives the animated progress view. That view's
 * end-of-animation listener then either posts a result and finishes the activity, or resets the
 * screen for another try.
 */
package com.fennerel.app.views.add_number

import android.app.Activity
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.fennerel.analytics.events.AddNumberEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.utils.hideKeyboard
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FragmentAddNumberCodeInputBinding
import com.fennerel.commonCore.Result
import com.fennerel.commonUI.extensions.fadeIn
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.extensions.toggleVisibility
import com.fennerel.commonUI.views.AnimatedProgressView
import com.fennerel.repository.utils.DataStatus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.HttpException

class AddNumberCodeInputFragment: BaseFragment() {

    /**
     * Assigned only in setupBinding, so any member that reads it before created has run throws an
     * uninitialized-property error.
     */
    private lateinit var binding: FragmentAddNumberCodeInputBinding
    private val viewModel: AddNumberCodeInputViewModel by viewModel()
    private val args: AddNumberCodeInputFragmentArgs by navArgs()

    override fun getLayout(): Int =
        R.layout.fragment_add_number_code_input

    override val screenv2 by lazy {
        Screenv2("snl_add_number_enter_code")
    }

    /**
     * setupBinding must run first, because setupAnimationProgress and the observers both read
     * binding.
     */
    override fun created(view: View) {
        super.created(view)
        setupBinding()
        setupAnimationProgress()
        setupObservers()
        AddNumberEvents.screenEnterCode().sendTo(tracker)
    }

    private fun setupBinding() {
        binding = FragmentAddNumberCodeInputBinding.bind(boundView)
        binding.number.setText(args.number)
        // The callback receives a pair: first is the code passed to verifyCode, and second goes
        // only to the step-two analytics event.
        binding.container.addTextViews(args.codeLength) {
            hideKeyboard()
            // Hides the keyboard at once but waits 500 ms before tracking and verifying, so the
            // keyboard can close before the loading state replaces the screen.
            actionWithDelay(
                {
                    AddNumberEvents.addNumberStep2Method(it.second).sendTo(tracker)
                    viewModel.verifyCode(args.number, it.first)
                },
                500
            )
        }
        // Clears any digits already entered and the visible error before asking for a new code, so
        // the next verification starts from an empty input.
        binding.sendCodeAgain.setOnClickListener {
            hideKeyboard()
            binding.container.clear()
            binding.error.hide()
            AddNumberEvents.addNumberStep2Resend().sendTo(tracker)
            viewModel.resendCode(args.number)
        }
    }

    private fun setupObservers() {
        // Handles the resend request only, so its errors show inline under the input rather than
        // through the progress animation.
        viewModel.dataChange.observe(viewLifecycleOwner) {
            when (it.status) {
                DataStatus.LOADING -> {
                    binding.error.hide()
                    showBasicLoader()
                }
                DataStatus.SUCCESS -> {
                    hideBasicLoader()
                }
                DataStatus.ERROR -> {
                    AddNumberEvents.addNumberErrorEvent(it.error?.message).sendTo(tracker)
                    // Only an HttpException yields a status code; any other error, or a null one,
                    // gives null and falls through to the general message. For example, a 429
                    // response shows the too-many-requests text.
                    when ((it.error as? HttpException)?.code()) {
                        400 -> {
                            binding.error.set(
                                getString(R.string.add_number_phonenumber_error_wrong_number)
                            )
                        }
                        429 -> {
                            binding.error.set(
                                getString(R.string.add_number_phonenumber_error_too_many_requests)
                            )
                        }
                        409 -> {
                            binding.error.set(
                                getString(R.string.add_number_phonenumber_error_already_added)
                            )
                        }
                        else -> {
                            binding.error.set(
                                getString(R.string.add_number_phonenumber_error_general)
                            )
                        }
                    }
                    binding.error.show()
                    hideBasicLoader()
                }
            }
        }

        // Handles the verification result. LOADING starts the animation, and SUCCESS or ERROR end
        // it, which later fires the listener set in setupAnimationProgress.
        viewModel.dataVerify.observe(viewLifecycleOwner) {
            when (it.status) {
                DataStatus.SUCCESS -> {
                    displaySuccessAndFinish()
                }
                DataStatus.ERROR -> {
                    displayError(it.error?.message)
                }
                DataStatus.LOADING -> {
                    binding.error.hide()
                    startLoading()
                }
            }
        }
    }

    fun setToolbarVisible(isVisible: Boolean) {
        updateParentAppBar { toggleVisibility(isVisible) }
    }

    private fun setupAnimationProgress() {
        // These callbacks run only after success() or failed() has finished animating, so the
        // final text and navigation follow the animation.
        binding.progressStatus.animationListener = (object :
            AnimatedProgressView.AnimationEndListener {

            override fun afterSuccessAnimationFinished() {
                binding.statusTitle.fadeIn()
                binding.statusTitle.setText(getString(R.string.add_number_loading_success_title))
                // Uses the default 2500 ms delay, leaving the success title visible before the
                // result is posted to the host activity and the activity closes.
                actionWithDelay({
                    (activity as AddNumberActivity).result.postValue(
                        Result(AddNumberActivity.ADD_USER_RESULT, Activity.RESULT_OK)
                    )
                    activity?.finish()
                })
            }

            override fun afterFailedAnimationFinished() {
                binding.statusTitle.fadeIn()
                binding.statusTitle.setText(
                    getString(R.string.add_number_loading_error_wrong_code_title)
                )
                binding.statusText.fadeIn()
                binding.statusText.setText(
                    getString(R.string.add_number_loading_error_wrong_code_subtitle)
                )
                // Empties the input right away so the user can type a new code. The progress
                // overlay itself is removed after the default 2500 ms delay.
                binding.container.clear()
                actionWithDelay({
                    binding.progressView.hide()
                    binding.statusText.hide()
                    setToolbarVisible(true)
                }, )
            }
        })
    }

    /**
     * Hides the toolbar while the full-screen progress view is showing;
     * afterFailedAnimationFinished is what makes it visible again.
     */
    private fun startLoading() {
        binding.progressView.show()
        setToolbarVisible(false)
        binding.statusTitle.setText(getString(R.string.add_number_loading_inprogress_title))
        binding.progressStatus.startAnimation()
    }

    private fun displayError(message: String?) {
        AddNumberEvents.addNumberErrorEvent(message).sendTo(tracker)
        binding.progressStatus.failed()
    }

    private fun displaySuccessAndFinish() {
        AddNumberEvents.addNumberCompleted().sendTo(tracker)
        binding.progressStatus.success()
    }

    override fun onPause() {
        super.onPause()
        // Stops any running progress animation when the fragment pauses.
        binding.progressStatus.stopAnimation()
    }

    /**
     * Runs in the fragment's lifecycleScope, so a pending action is dropped if the fragment is
     * destroyed before the delay ends.
     */
    private fun actionWithDelay(action: () -> Unit, longDelay: Long = 2500) {
        lifecycleScope.launch {
            delay(longDelay)
            action.invoke()
        }
    }

}
