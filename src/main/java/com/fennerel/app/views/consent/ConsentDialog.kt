/*
 * Shows a modal, blurred dialog that tells the user consent is needed, with a title and body
 * chosen by DialogType. The init block first configures the window (no title, blur behind,
 * transparent background, full width, wrapped height). It then inflates the binding, fills the
 * texts and wires the buttons. That order matters because showData and setupListeners use the
 * binding that bindView assigns. ThemeManager and EventFlow are injected through Koin.
 */
package com.fennerel.app.views.consent

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.fennerel.app.core.EventFlow
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.DialogConsentBinding
import com.fennerel.commonCore.extensions.pxFromDp
import com.fennerel.commonUI.ThemeManager
import com.fennerel.commonUI.extensions.dialogDim
import com.fennerel.commonUI.extensions.setBlurBehindRadiusCompat
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ConsentDialog(
    context: Context,
    onClickNext: View.OnClickListener,
    onClickClose: View.OnClickListener? = null,
    val dialogType: DialogType
) : Dialog(context), KoinComponent {

    enum class DialogType { FIND_STORE, FEEDBACK }

    lateinit var binding: DialogConsentBinding

    val theme: ThemeManager by inject()
    private val eventFlow: EventFlow by inject()

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.apply {
            this?.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            this?.setBlurBehindRadiusCompat(context.pxFromDp(6))
        }
        // Despite the name, this holds the screen width in pixels, which setLayout uses to stretch
        // the dialog across the display.
        val orientation = context.resources.displayMetrics.widthPixels
        requireNotNull(window).setBackgroundDrawableResource(android.R.color.transparent)
        requireNotNull(window).setLayout(orientation, ViewGroup.LayoutParams.WRAP_CONTENT)

        bindView()
        showData()
        // A null close listener becomes a no-op, so the close button still posts the event and
        // dismisses.
        setupListeners(onClickNext, onClickClose ?: View.OnClickListener { })
    }

    private fun bindView() {
        binding = DialogConsentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Set after setContentView, with the dim level taken from the theme.
        window?.attributes?.dimAmount = theme.dialogDim(context)
    }

    private fun showData() {
        // Any type other than FIND_STORE, currently only FEEDBACK, gets the feedback texts.
        val title = if (dialogType == DialogType.FIND_STORE)
            R.string.find_store_title
        else
            R.string.feedback_appbar_title

        val description = if (dialogType == DialogType.FIND_STORE)
            R.string.find_store_consent_error_description
        else
            R.string.feedback_consent_error_description

        binding.titleView.setCmsText(title)
        binding.body.setCmsText(description)
    }

    private fun setupListeners(onClick: View.OnClickListener, onClickClose: View.OnClickListener) {
        binding.nextButton.setOnClickListener {
            // Dismisses before running the callback, so a callback such as showConsentDialog's
            // showActivity runs after the dialog is gone.
            dismiss()
            onClick.onClick(it)
        }

        binding.btnClose.setOnClickListener {
            // Posts the same ConsentEvent the activity sends on finish, so listeners treat closing
            // the dialog like ending the consent flow.
            eventFlow.postEvent(ConsentActivity.ConsentEvent)
            dismiss()
            onClickClose.onClick(it)
        }
    }
}
