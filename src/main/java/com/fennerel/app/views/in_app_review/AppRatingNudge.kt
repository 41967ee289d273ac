/*
 * Shows a bottom sheet that asks for a star rating, then swaps to a confirmation view whose text
 * and buttons depend on the score. show() builds the fragment with the analytic category in its
 * arguments. onCreateView resolves the tracker and reads that category, and onViewCreated then
 * attaches the rating listener. A rating of 5 leads to a Play Store prompt and 1 to 4 leads to a
 * feedback prompt; each step sends an analytics event whose category falls back to "Rating Nudge".
 * Every dismissal notifies the optional DismissListener.
 */
package com.fennerel.app.views.in_app_review

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.app.utils.Settings
import com.fennerel.app.utils.extensions.openMittFennerelInGooglePlay
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.InAppRatingPopupBinding
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.domain.Session

import kotlinx.coroutines.launch

import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Instances are created through show(), which puts the category into the arguments bundle.
 */
class AppRatingNudge constructor() : BottomSheetDialogFragment() {
    private val session: Session by inject()
    private val settings: Settings by inject()
    lateinit var binding: InAppRatingPopupBinding
    private var listener: DismissListener? = null
    private var categoryArgument: String? = null
    private lateinit var tracker: AnalyticService

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The tracker is taken from the Koin scope with the context as its parameter. It must be
        // set here because every event method reads it, and those only run from view callbacks
        // after this point.
        tracker = getKoinScope().get { parametersOf(requireContext()) }
        binding = InAppRatingPopupBinding.inflate(inflater)
        // A missing category becomes null, and events then fall back to "Rating Nudge".
        categoryArgument = arguments?.getString(CATEGORY)
        return binding.root
    }

    companion object {
        const val CATEGORY = "category"

        /**
         * Returns the fragment already handed to the fragment manager, so the caller can attach a
         * listener with setListener. A null category is stored as null, and events then use the
         * fallback.
         */
        fun show(fragmentManager: FragmentManager, analyticCategory: String? = null): AppRatingNudge {
            val args = Bundle()
            args.putString(CATEGORY, analyticCategory)
            val nudge = AppRatingNudge().apply {
                arguments = args
            }
            // "app rating nudge" is the fragment tag passed to the fragment manager.
            return nudge.also { it.show(fragmentManager, "app rating nudge") }
        }
    }

    interface DismissListener {
        fun onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRatingListener()
    }

    /**
     * The listener is called before super for the dismiss() calls in the button handlers and also
     * for any other way the dialog closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        listener?.onDismiss()
        super.onDismiss(dialog)
    }

    private fun setupRatingListener() {
        // Only whole values 1 to 5 change the screen. Any other value, such as 0 or a half step
        // like 3.5, leaves the view as it is but still sends a star event, whose label is
        // truncated by toInt, so 3.5 gives "3". The rating bar is hidden once a confirmation
        // shows.
        binding.rating.setOnRatingBarChangeListener { _, rating, _ ->
            when {
                rating == 5f -> show5StarConfirmation()
                rating == 1f || rating == 2f || rating == 3f || rating == 4f -> show1To4StarConfirmation(rating)
            }
            clickOnStarEvent(rating)
        }
    }

    private fun buttonCancelEvent(cancelLabel: String) {
        fennerelEvent {
            label = cancelLabel
            action = EventAction.CANCEL
            category = categoryArgument ?: "Rating Nudge"
        }.sendTo(tracker)
    }

    private fun clickOnGooglePlayEvent() {
        fennerelEvent {
            label = "Rate in Google Play Store"
            action = EventAction.CLICK
            category = categoryArgument ?: "Rating Nudge"
        }.sendTo(tracker)
    }

    private fun clickOnStarEvent(stars: Float) {
        fennerelEvent {
            label = stars.toInt().toString()
            action = EventAction.CLICK
            category = categoryArgument ?: "Rating Nudge"
        }.sendTo(tracker)
    }

    /**
     * Both buttons dismiss the sheet. Cancel sends a CANCEL event and OK sends a CLICK event, both
     * labelled "Leave feedback". A VIEW event with the same label marks that this confirmation
     * appeared.
     */
    private fun show1To4StarConfirmation(stars: Float) {
        binding.btnCancel.setOnClickListener {
            buttonCancelEvent("Leave feedback")
            dismiss()
        }
        binding.btnOK.setOnClickListener {
            leaveFeedbackEvent()
            dismiss()
        }
        binding.rating.hide()
        binding.btnOK.setCmsText(R.string.rating_nudge_feedback_button)
        binding.confirmationBody.show()
        binding.confirmationBody.text = getString(R.string.rating_nudge_feedback_body)
        binding.title.text = getString(R.string.rating_nudge_feedback_title)
        binding.confirmationView.show()
        confirmationViewEvent("Leave feedback")
    }

    private fun leaveFeedbackEvent() {
        fennerelEvent {
            label = "Leave feedback"
            action = EventAction.CLICK
            category = categoryArgument ?: "Rating Nudge"
        }.sendTo(tracker)
    }

    /**
     * Same shape as the 1 to 4 path, but OK sends its click event, then opens the store, then
     * dismisses. The body text is not set here, so it keeps its layout text.
     */
    private fun show5StarConfirmation() {
        binding.btnCancel.setOnClickListener {
            buttonCancelEvent("Rate in Google Play Store")
            dismiss()
        }
        binding.btnOK.setOnClickListener {
            clickOnGooglePlayEvent()
            openGooglePlay()
            dismiss()
        }
        binding.rating.hide()
        binding.confirmationBody.show()
        binding.btnOK.setCmsText(R.string.rating_nudge_5_stars_google_play_button)
        binding.title.text = getString(R.string.rating_nudge_5_stars_title)
        binding.confirmationView.show()
        confirmationViewEvent("Rate in Google Play Store")
    }

    private fun confirmationViewEvent(eventLabel: String) {
        fennerelEvent {
            label = eventLabel
            action = EventAction.VIEW
            category = categoryArgument ?: "Rating Nudge"
        }.sendTo(tracker)
    }

    private fun openGooglePlay() {
        // The store call runs in a coroutine on the view's lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch {
            requireContext().openMittFennerelInGooglePlay()
        }
    }

    /**
     * The listener is held only in this field and not in the arguments bundle, so an instance the
     * system recreates has no listener until this is called again.
     */
    fun setListener(listener: DismissListener) {
        this.listener = listener
    }
}
