/*
 * Drives the buyback transaction screen: it starts a loading animation, then waits for the
 * activity-scoped transaction result and reacts to it. On success it navigates to the success
 * screen with the returned model info and logs an event. On error it chooses one of three handlers
 * by the error code, and each handler changes the same animated progress view. The only local
 * state is onFailedAnimEnd. The view's animation-end listener sets it, and the 497 handler reads
 * it to leave only after the failure animation has played.
 */
package com.fennerel.app.views.home.more.buyback

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.fennerel.analytics.events.BuybackEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.utils.toDrawable
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.BuybackTransactionFragmentBinding
import com.fennerel.commonUI.views.AnimatedProgressView
import com.fennerel.commonUI.views.GenericBottomSheetDialogViewModel
import com.fennerel.domain.api.BuybackModelInfo
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.ApiData
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BuybackTransactionFragment :
    BaseFragment(R.layout.buyback_transaction_fragment) {
    private var _binding: BuybackTransactionFragmentBinding? = null
    /**
     * Non-null accessor that throws if read while _binding is still null, so it is only usable
     * after created() binds the view.
     */
    private val binding: BuybackTransactionFragmentBinding get() = _binding!!
    /**
     * Scoped to the activity, so this is the same instance that any other fragment of that
     * activity gets, and the transaction result it holds is shared.
     */
    private val sharedViewModel: BuybackSharedViewModel by sharedViewModel(owner = {
        requireActivity()
    })
    private val bottomSheetViewModel: GenericBottomSheetDialogViewModel by sharedViewModel(
        owner = {
            requireActivity()
        })
    private val stringsRepository by inject<StringsRepository>()
    /**
     * Only the failed-animation end listener sets this, always to true.
     */
    private val onFailedAnimEnd = MutableLiveData<Boolean>()
    override fun created(view: View) {
        // Binding happens first, because the animation calls and every observer callback below
        // reach the view through binding.
        _binding = BuybackTransactionFragmentBinding.bind(boundView)
        binding.transactionView.loading()
        binding.transactionView.startAnimation()
        binding.transactionView.setAnimationEndListener(object : AnimatedProgressView.AnimationEndListener{
            override fun afterFailedAnimationFinished() {
                onFailedAnimEnd.value = true
            }
        })
        setupObservers()
    }

    private fun setupObservers() {
        val transaction = sharedViewModel.transaction
        // Tied to the view lifecycle, so callbacks stop once the fragment's view is destroyed.
        transaction.observe(viewLifecycleOwner) { data: ApiData<BuybackModelInfo> ->
            data.whenSuccess {
                findNavController().navigate(
                    BuybackTransactionFragmentDirections.transactionToSuccess(it)
                )
                // The success event is sent after navigation is requested and uses the model field
                // of the same result.
                BuybackEvents.showSuccess(it.model).sendTo(tracker)
            }
            data.whenError {
                // Any code other than 497 or 204 falls through to the generic handler.
                when (it.code) {
                    // The phone could not be valuated
                    497 -> {
                        onError497()
                    }
                    // No IMEI number was found
                    204 -> {
                        onError204()
                    }
                    else -> {
                        onUnknownError()
                    }
                }
            }

        }
    }

    private fun onError497() = with(binding.transactionView) {
        failed()
        // Observed with the fragment as owner, so the pop happens only once the listener reports
        // that the failure animation finished.
        onFailedAnimEnd.observe(this@BuybackTransactionFragment) {
            findNavController().popBackStack()
        }
    }

    /**
     * Unlike the other two handlers, this one never calls failed(), so the view only gets new text
     * and an icon.
     */
    private fun onError204() = with(binding.transactionView) {
        val body = stringsRepository.getString(R.string.buyback_error_204_no_IMEI_body)
        updateTitle(R.string.buyback_error_204_no_IMEI_title)
        updateBody(body)
        // The icon is set and shown only when the drawable resolves to non-null; the title and
        // body are updated either way.
        R.drawable.ic_help.toDrawable(requireContext())?.let {
            setIconDrawable(it)
            toggleIcon(true)
        }
        // Logs the same body text that the user sees.
        BuybackEvents.valuateError(body).sendTo(tracker)
    }

    private fun onUnknownError() = with(binding.transactionView) {
        // Clears the back-button flag in the activity-scoped bottom-sheet state before the failure
        // state is shown.
        bottomSheetViewModel.showToolbarBackButton.value = false
        val body = stringsRepository.getString(R.string.buyback_error_general_body)
        failed()
        updateTitle(R.string.buyback_error_general_title)
        updateBody(body)
        BuybackEvents.valuateError(body).sendTo(tracker)
    }
}
