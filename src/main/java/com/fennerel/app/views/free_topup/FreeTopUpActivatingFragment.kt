/*
 * Runs the free top-up activation screen inside a shared bottom sheet. On creation it hides the
 * sheet's back button, asks the view model to activate the chosen top-up for the chosen
 * subscription, and watches the view model's status stream. Loading starts the progress animation.
 * Success or error finishes it the matching way and sends an analytics event, and success also
 * posts a result code. Status texts and toolbar buttons are filled in only by the animation-end
 * listener, so they appear after the animation rather than on the status change.
 */
package com.fennerel.app.views.free_topup

import android.app.Activity
import android.view.View
import androidx.navigation.fragment.navArgs
import com.fennerel.analytics.events.FreeTopUpEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.core.ResultLiveData
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FreeTopUpResultFragmentBinding
import com.fennerel.commonCore.Result
import com.fennerel.commonUI.resolveColor
import com.fennerel.commonUI.extensions.fadeIn
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.toggleVisibilityWithAnim
import com.fennerel.commonUI.views.AnimatedProgressView
import com.fennerel.commonUI.views.GenericBottomSheetDialogViewModel
import com.fennerel.domain.Formatting
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.DataStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FreeTopUpActivatingFragment: BaseFragment() {

    companion object {
        /**
         * Paired with Activity.RESULT_OK in postResult, so observers of the shared ResultLiveData
         * can tell this outcome apart from others.
         */
        const val FREE_TOP_UP_ACTIVATING_RESULT = 1007
    }
    private var _binding: FreeTopUpResultFragmentBinding? = null
    /**
     * Throws if read before created assigns _binding.
     */
    private val binding get() = _binding!!
    private val args: FreeTopUpActivatingFragmentArgs by navArgs()
    private val stringsRepository: StringsRepository by inject()
    private val bottomSheetViewModel: GenericBottomSheetDialogViewModel by sharedViewModel()
    private val viewModel: FreeTopUpActivatingViewModel by viewModel()
    private val result: ResultLiveData by inject()

    override fun getLayout(): Int = R.layout.free_top_up_result_fragment

    override fun created(view: View) {
        super.created(view)
        _binding = FreeTopUpResultFragmentBinding.bind(boundView)
        // The end listener is attached before activation starts and before the observer runs, so
        // any status that finishes an animation already has its callbacks in place.
        setupAnimationProgress()
        // The back button returns only after the failure animation ends; the success path never
        // shows it again.
        bottomSheetViewModel.showToolbarBackButton.postValue(false)
        // Activation is requested before the observer is attached. LiveData hands its latest value
        // to a newly active observer, so an early status is still rendered.
        viewModel.activateFreeTopUp(args.freeTopUp, args.subscription)
        setupObserver()
    }

    private fun setupObserver() {
        viewModel.dataChange.observe(viewLifecycleOwner) {
            // Any other status is ignored and leaves the view unchanged.
            when (it.status) {
                DataStatus.SUCCESS -> {
                    binding.progressStatus.success()
                    postResult()
                    sendTo(FreeTopUpEvents.freeTopUpCompletedEvent(args.freeTopUp.header), tracker)
                }
                DataStatus.ERROR -> {
                    binding.progressStatus.failed()
                    // The error message may be null when the result carries no error.
                    sendTo(FreeTopUpEvents.freeTopUpErrorEvent(args.freeTopUp.header, it.error?.message), tracker)
                }
                DataStatus.LOADING -> {
                    binding.progressStatus.startAnimation()
                }
                else -> {}
            }
        }
    }

    private fun postResult() {
        result.postValue(Result(FREE_TOP_UP_ACTIVATING_RESULT, Activity.RESULT_OK))
    }

    private fun setupAnimationProgress() {
        binding.progressStatus.animationListener = (object :
            AnimatedProgressView.AnimationEndListener {
            override fun afterFailedAnimationFinished() {
                super.afterFailedAnimationFinished()
                // On failure both toolbar buttons come back so the user can leave. The
                // subscription row is hidden because no data was added.
                bottomSheetViewModel.showToolbarEndButton.postValue(true)
                bottomSheetViewModel.showToolbarBackButton.postValue(true)
                binding.statusTitle.fadeIn()
                binding.statusText.fadeIn()
                binding.subscription.hide()
                binding.statusTitle.text = stringsRepository.getString(R.string.free_top_up_refill_failed_title)
                binding.statusText.text = stringsRepository.getString(R.string.free_top_up_refill_failed_info_text)
            }
            override fun afterSuccessAnimationFinished() {
                super.afterSuccessAnimationFinished()
                // On success only the end button is re-enabled, and the back button stays hidden.
                bottomSheetViewModel.showToolbarEndButton.postValue(true)
                binding.statusTitle.text =
                    stringsRepository.getString(R.string.free_top_up_refill_succeeded_title)
                // The row shows the subscription number with its alias as subtitle, and the
                // subtitle is hidden when the alias is null or empty. The end text is the top-up
                // size, formatted by Formatting and inserted into the added-amount string.
                binding.subscription.setup(
                    isStartIconVisible = false,
                    title = args.subscription.msisdn,
                    titleColor = resolveColor(
                        requireContext(),
                        R.attr.primaryBodyColor),
                    subtitle = args.subscription.alias,
                    subtitleColor = resolveColor(
                        requireContext(),
                        R.attr.primaryBodyColor),
                    isSubtitleTextVisible = !args.subscription.alias.isNullOrEmpty(),
                    isEndTextVisible = true,
                    endText = String.format(
                        stringsRepository.getString(
                            R.string.free_top_up_added_data_amount,
                            Formatting().getFormattedTopupVolume(args.freeTopUp.size)
                        )
                    ),
                    radioButtonVisible = false,
                    radioButtonChecked = false
                )
                binding.statusText.text = stringsRepository.getString(R.string.free_top_up_refill_succeeded_info_text)
                binding.statusTitle.fadeIn()
                // The row is animated into view here, whereas the failure path hides it.
                binding.subscription.toggleVisibilityWithAnim(true)
                binding.statusText.fadeIn()
            }
        })
    }
}
