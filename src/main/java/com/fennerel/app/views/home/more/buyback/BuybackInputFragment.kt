/*
 * Lets the user type an IMEI, checks it, and on success hands it to the shared buyback view model
 * before navigating to the transaction screen. created() binds the view and wires the listeners.
 * onResume() refills the field from the shared IMEI and shows an invalid-IMEI message once when
 * the shared view model flags an API error. Each validation or API error is shown on the input
 * container and also sent as an analytics event.
 */
package com.fennerel.app.views.home.more.buyback

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import com.fennerel.analytics.events.BuybackEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.utils.extensions.removeSpaces
import com.fennerel.app.utils.extensions.validateNumberInput
import com.fennerel.app.utils.hideKeyboard
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.BuybackInputFragmentBinding
import com.fennerel.commonUI.extensions.setDebouncingOnClickListener
import com.fennerel.commonUI.views.GenericBottomSheetDialogViewModel
import com.fennerel.repository.StringsRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class BuybackInputFragment : BaseFragment(R.layout.buyback_input_fragment) {
    override val screenv2: Screenv2 = Screenv2("more_valuate_device_imei")
    private var _binding: BuybackInputFragmentBinding? = null
    private val binding: BuybackInputFragmentBinding
        get() = _binding!!

    override val screen: String = "Valuate device - Enter IMEI number"
    private val viewModel: BuybackInputViewModel by viewModel()
    /**
     * Obtained through sharedViewModel, so its IMEI and error flag are still available when this
     * fragment is left and later resumed.
     */
    private val sharedViewModel: BuybackSharedViewModel by sharedViewModel()
    private val bottomSheetViewModel: GenericBottomSheetDialogViewModel by sharedViewModel()

    private val stringsRepository: StringsRepository by inject()

    override fun created(view: View) {
        _binding = BuybackInputFragmentBinding.bind(boundView)

        setupBottomSheetToolbar()
        setupViews()
        setupListeners()

    }


    override fun onResume() {
        super.onResume()
        sharedViewModel.imei.value?.let {
            binding.buybackInputField.setText(it)
        }

        // The !! throws if the flag is null; clearing it before showing the message keeps a later
        // resume from repeating it.
        if (sharedViewModel.imeiApiError.value!!) {
            sharedViewModel.clearImeiApiError()
            val errorMessage = stringsRepository.getString(R.string.buyback_error_497_invalid_IMEI)
            binding.buybackInputFieldContainer.error = errorMessage
            sendTo(BuybackEvents.valuateError(errorMessage), tracker)
        }
    }

    private fun setupBottomSheetToolbar() {
        // Sets the shared bottom-sheet soft input mode to RESIZE before any input happens.
        bottomSheetViewModel.softInputMode.value = GenericBottomSheetDialogViewModel.SoftInputType.RESIZE
    }

    private fun setupViews() {
        binding.buybackInputSimpleListItem.setDebouncingOnClickListener {
            findNavController().navigate(BuybackInputFragmentDirections.inputToInfo())
            sendTo(BuybackEvents.clickInfo(), tracker)
        }
        binding.buybackInputButton.setDebouncingOnClickListener {
            onValuateClick()
        }
    }

    private fun setupListeners() {
        binding.buybackInputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Any edit clears the shown error, so a message from a failed check or an API
                // error disappears as soon as the text changes.
                binding.buybackInputFieldContainer.error = null
            }

        })
    }

    private fun onValuateClick() {
        sendTo(BuybackEvents.clickValuate(), tracker)
        // Spaces are removed first, so "35 209900 176148 1" becomes 15 characters and can pass the
        // length check below.
        val imei = binding.buybackInputField.text.toString().removeSpaces()

        // An IMEI consists of exactly 15 digits
        if (imei.validateNumberInput() && imei.length == 15) {
            binding.buybackInputFieldContainer.error = null
            hideKeyboard()
            // The shared view model starts the transaction before navigating, and the same IMEI
            // also travels as the navigation argument.
            sharedViewModel.initiateTransaction(imei)
            findNavController().navigate(BuybackInputFragmentDirections.inputToTransaction(imei))
        } else {
            // Input that fails validateNumberInput or is not exactly 15 characters long, such as
            // 14 digits, shows the digit-count error and logs it.
            val errorMessage = stringsRepository.getString(R.string.buyback_enter_IMEI_error_number_digits)
            binding.buybackInputFieldContainer.error = errorMessage
            sendTo(BuybackEvents.valuateError(errorMessage), tracker)
        }
    }

}
