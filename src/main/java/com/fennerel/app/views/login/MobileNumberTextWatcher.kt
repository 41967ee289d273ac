/*
 * Enables a button only when a phone-number field holds enough characters, and clears error
 * displays on every edit. Creating it is enough to attach it, because the constructor registers it
 * on the field and disables the button.
 */
package com.fennerel.app.views.login

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.fennerel.commonUI.views.FennerelButton
import com.fennerel.commonUI.views.alert_banner.AlertBannerView

class MobileNumberTextWatcher(
    private val phoneNumber: TextInputEditText,
    private val inputLayout: TextInputLayout,
    private val targetButton: FennerelButton,
    private val validLength: Int? = null,
    private val alertBanner: AlertBannerView? = null
) : TextWatcher {

    init {
        phoneNumber.addTextChangedListener(this)
        // The button stays disabled until the first edit, since the field's existing text is not
        // checked here.
        targetButton.isEnabled = false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        return
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        return
    }

    override fun afterTextChanged(s: Editable?) {
        // The minimum is validLength, or 1 when it is unset. With validLength 8, seven characters
        // disable the button and eight enable it, while a null Editable leaves the button
        // unchanged.
        s?.let { targetButton.isEnabled = it.length >= (validLength ?: 1) }
        inputLayout.isErrorEnabled = false
        alertBanner?.visibility = View.GONE
    }
}
