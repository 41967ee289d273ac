/*
 * Keeps a button disabled while a text field is empty, attaching itself to the field as soon as it
 * is constructed.
 */
package com.fennerel.app.views.login

import android.text.Editable
import android.text.TextWatcher

import com.google.android.material.textfield.TextInputEditText
import com.fennerel.commonUI.views.FennerelButton

class InputTextWatcher(private val targetEditText: TextInputEditText, private val targetBtn: FennerelButton) : TextWatcher {

    init {
        targetEditText.addTextChangedListener(this)
        targetBtn.isEnabled = false
    }

    override fun afterTextChanged(s: Editable?) {
        // Reads the field's current text rather than s, so null or empty text disables the button
        // and any character enables it.
        targetBtn.isEnabled = !targetEditText.text.isNullOrEmpty()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
