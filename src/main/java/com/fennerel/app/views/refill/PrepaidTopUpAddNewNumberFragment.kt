/*
 * Collects a mobile number for a prepaid top-up, asks the view model to validate it when Next is
 * tapped, and reacts to the result. created binds the layout first, then wires the text watcher,
 * click listener, result observer and bottom sheet toolbar, all of which use that binding. On
 * success the number is optionally saved and an analytics event sent, then the user moves to the
 * categories screen with the typed number plus the user id and screen name from the navigation
 * arguments. A 400 response marks the input field, and any non-HTTP error shows a general banner.
 * Toolbar settings go through an activity-scoped view model shared with the hosting sheet.
 */
package com.fennerel.app.views.refill

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.utils.toDrawable
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.PrepaidTopUpAddNewNumberFragmentBinding
import com.fennerel.app.views.login.MobileNumberTextWatcher
import com.fennerel.commonCore.EventObserver
import com.fennerel.commonUI.views.GenericBottomSheetDialogViewModel
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import retrofit2.HttpException

class PrepaidTopUpAddNewNumberFragment : BaseFragment() {

    override val screenv2: Screenv2 by lazy { Screenv2("snl_refill_mprp_new_number") }
    private val args: PrepaidTopUpAddNewNumberFragmentArgs by navArgs()
    val viewModel: PrepaidTopUpAddNewNumberViewModel by inject()
    private val stringsRepository: StringsRepository by inject()
    /**
     * Scoped to the activity so the sheet that hosts this fragment reads the same toolbar values
     * set below.
     */
    private val bottomSheetViewModel: GenericBottomSheetDialogViewModel by sharedViewModel(
        owner = { requireActivity() }
    )

    private lateinit var binding: PrepaidTopUpAddNewNumberFragmentBinding

    override fun getLayout(): Int =
        R.layout.prepaid_top_up_add_new_number_fragment

    override fun created(view: View) {
        super.created(view)
        // Must run before the setup calls, since each of them dereferences the lateinit binding.
        binding = PrepaidTopUpAddNewNumberFragmentBinding.bind(boundView)

        setupTextWatcher()
        setupListeners()
        setupObservers()
        setupBottomSheetToolbar()
    }

    private fun setupListeners() {
        binding.btnNext.setOnClickListener {
            // The text is read at tap time; the outcome arrives later through validateMobileNumber
            // rather than as a return value.
            viewModel.validation(binding.txtMobileNumber.text.toString())
        }
    }

    private fun setupObservers() {
        // Tied to viewLifecycleOwner so results stop arriving once the view is destroyed and the
        // binding is no longer valid.
        viewModel.validateMobileNumber.observe(
            viewLifecycleOwner,
            EventObserver<Data<Unit>> {
                when (it.status) {
                    DataStatus.SUCCESS -> {
                        // Undoes the LOADING state, restoring the label that was cleared while the
                        // spinner showed.
                        binding.btnNext.toggleProgressView(false)
                        binding.btnNext.setText(
                            stringsRepository.getString(R.string.prepaid_refill_add_number_button_next_step))

                        // Saving and the analytics event happen only when the box is ticked;
                        // navigation happens either way.
                        if (binding.savePassword.isChecked()) {
                            viewModel.saveNumber(binding.txtMobileNumber.text.toString())
                            fennerelEvent {
                                action = EventAction.CLICK
                                label = "Save Prepaid Card MSISDN"
                                category = "Subscription - AppLinks"
                            }.sendTo(tracker)
                        }
                        navigateToChooseCategories()
                    }

                    DataStatus.ERROR -> {
                        binding.btnNext.setText(
                            stringsRepository.getString(R.string.prepaid_refill_add_number_button_next_step))
                        binding.btnNext.toggleProgressView(false)
                        // An HTTP error with a code other than 400 matches no branch, so only the
                        // button reset above is applied.
                        when (it.error) {
                            is HttpException -> {
                                // Only a bad request marks the number itself as invalid
                                when ((it.error as HttpException).code()) {
                                    400 -> binding.input.setError(
                                        stringsRepository.getString(
                                            R.string.prepaid_refill_add_number_validation_error
                                        )
                                    )
                                }
                            }

                            else -> {
                                // The number-type word is substituted into the general validation
                                // message for the banner.
                                val typeOfNumber =
                                    stringsRepository.getString(R.string.validation_error_type_number)
                                binding.alertBanner.set(
                                    stringsRepository.getString(
                                        R.string.validation_error_general_android,
                                        typeOfNumber
                                    )
                                )
                                binding.alertBanner.visibility = View.VISIBLE
                            }
                        }
                    }

                    DataStatus.LOADING -> {
                        // The label is emptied so the progress indicator shows in the button
                        // instead of text.
                        binding.btnNext.setText("")
                        binding.btnNext.toggleProgressView(true)
                    }

                    else -> {}
                }
            }
        )
    }

    private fun setupTextWatcher() {
        // The instance is not kept; it is built with the field, layout, button and banner it works
        // on.
        MobileNumberTextWatcher(
            phoneNumber = binding.txtMobileNumber,
            inputLayout = binding.input,
            targetButton = binding.btnNext,
            alertBanner = binding.alertBanner
        )
    }

    private fun navigateToChooseCategories() {
        findNavController().navigate(
            PrepaidTopUpAddNewNumberFragmentDirections.actionPrepaidTopUpAddNewNumberFragmentToPrepaidTopUpCategoriesFragment(
                args.userId,
                args.screenName,
                mobileNumber = binding.txtMobileNumber.text.toString()
            )
        )
    }

    private fun setupBottomSheetToolbar() {
        with(bottomSheetViewModel) {
            softInputMode.value = GenericBottomSheetDialogViewModel.SoftInputType.RESIZE
            // Caps the sheet at 0.95 of the flexible display height, with RESIZE above letting the
            // content shrink for the keyboard.
            constrainToFlexibleDisplayHeight(0.95)
            showToolbarEndButton.value = true
            setEndButtonIcon.value = R.drawable.ic_close_with_circle.toDrawable(requireContext())
            // The close button only sets clearAndDismiss; whatever observes that shared value
            // performs the dismissal.
            setEndButtonAction.value = {
                clearAndDismiss.value = true
            }
        }
    }
}
