/*
 * Enables the target button only while both the number and password fields hold text. At
 * construction the watcher registers itself on both fields and starts the button disabled, so the
 * rule holds before any typing.
 */
package com.fennerel.app.views.login

import android.text.Editable
import android.text.TextWatcher

import com.google.android.material.textfield.TextInputEditText
import com.fennerel.commonUI.views.FennerelButton

class NumberLoginTextWatcher(
    private val number: TextInputEditText,
    private val password: TextInputEditText,
    private val targetButton: FennerelButton
) : TextWatcher {
    init {
        number.addTextChangedListener(this)
        password.addTextChangedListener(this)
        targetButton.isEnabled = false
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // One watcher serves both fields, so it ignores s and re-reads both; for example, number
        // "1" with an empty password leaves the button off.
        targetButton.isEnabled = number.text.isNullOrEmpty().not() && password.text.isNullOrEmpty().not()
    }
}
