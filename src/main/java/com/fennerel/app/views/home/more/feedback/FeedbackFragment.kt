/*
 * Shows the feedback screen, whose Compose content calls back into the fragment to open the form.
 * On that call the fragment reads the current consent once. With functional consent it opens a
 * Medallia survey form; without it, it shows a consent dialog. Before the form opens, the
 * navigation rating and the user id are set as custom parameters. Both the form's success and its
 * error pop the back stack.
 */
package com.fennerel.app.views.home.more.feedback

import android.util.TypedValue
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.medallia.digital.mobilesdk.MDExternalError
import com.medallia.digital.mobilesdk.MDResultCallback
import com.medallia.digital.mobilesdk.MedalliaDigital
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import com.fennerel.app.views.consent.ConsentActivity
import com.fennerel.app.views.consent.ConsentDialog
import com.fennerel.commonCore.logx.Logx
import com.fennerel.repository.ConsentRepository
import com.fennerel.repository.StringsRepository
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedbackFragment : BaseComposeAppBarFragment() {
    private val TAG = "FeedbackFragment"
    private val args: FeedbackFragmentArgs by navArgs()
    /**
     * Read on first use, so the arguments are resolved only when the form is opened.
     */
    private val rating: Int? by lazy {
        args.rating
    }

    private val viewModel: FeedbackViewModel by viewModel()

    private val stringsRepository: StringsRepository by inject()
    private val consentRepository: ConsentRepository by inject()

    @Composable
    override fun createComposeComponent() = FeedbackContent(viewModel, ::onClickOpenForm)

    override fun created(view: View) {
        setupAppbar(
            titleString = stringsRepository.getString(R.string.feedback_appbar_title),
            showBackButton = true,
            backButtonListener = {
            findNavController().popBackStack()
        })
        // Navigation events from the view model close this screen by popping the back stack.
        observeNavigationFlows(viewModel) { findNavController().popBackStack() }
        observeLinkNavigationFlows(viewModel)
    }

    private fun onClickOpenForm() {
        lifecycleScope.launch {
            // Handles only the first consent value the flow emits, then the collection ends.
            consentRepository.consentsFlow.take(1).collect { consent ->
                if (consent.functional) {
                    // The Medallia form differs between the dark and the light theme
                    val typedValue = TypedValue()
                    // With resolveRefs true, typedValue holds the resolved attribute. Only the
                    // string "dark" selects the dark form; any other value, or none, selects the
                    // light form.
                    requireContext().theme.resolveAttribute(R.attr.themeName, typedValue, true)
                    val formId = if (typedValue.string == "dark") "15348" else "12785"
                    // Example: a rating of 4 becomes "4", while the default -1 (NO_RATING_ARG) or
                    // a null rating becomes "No Rating".
                    val actualRating = rating?.takeIf { it != NO_RATING_ARG }?.toString() ?: "No Rating"
                    val userId = session.user?.id

                    MedalliaDigital.setCustomParameter("appRating", actualRating)
                    MedalliaDigital.setCustomParameter("userId", userId)
                    // Both callbacks leave the screen, so a form that fails to show still returns
                    // the user to the previous destination.
                    MedalliaDigital.showForm(formId, object : MDResultCallback {
                        override fun onSuccess() {
                            Logx.v(TAG, "Show Medallia form success")
                            findNavController().popBackStack()
                        }

                        override fun onError(error: MDExternalError) {
                            Logx.e(TAG, "Show Medallia form error: ${error.errorCode}")
                            findNavController().popBackStack()
                        }
                    })
                } else {
                    // Without functional consent, no custom parameters are set, no form is shown
                    // and the screen stays open.
                    ConsentActivity.showConsentDialog(requireContext(), ConsentDialog.DialogType.FEEDBACK)
                }
            }
        }
    }

    companion object {
        /**
         * Equals the default of the rating argument in FeedbackFragmentArgs, so an absent rating
         * counts as no rating.
         */
        val NO_RATING_ARG = -1
    }
}
