/*
 * Enables the target button whenever the phone number passes validatePhoneNumber; the watcher
 * registers itself on the field at construction and starts the button off.
 */
package com.fennerel.app.views.login

import android.text.Editable
import android.text.TextWatcher

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.fennerel.commonUI.views.FennerelButton

class PhoneNumberTextWatcher(
    private val phoneNumber: TextInputEditText,
    private val inputLayout: TextInputLayout,
    private val targetButton: FennerelButton
) : TextWatcher {
    init {
        phoneNumber.addTextChangedListener(this)
        targetButton.isEnabled = false
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {
        targetButton.isEnabled = validatePhoneNumber(phoneNumber.text?.toString())
        // Clears any error shown on the layout on every edit, whether or not the new text is
        // valid.
        inputLayout.isErrorEnabled = false
    }
}
