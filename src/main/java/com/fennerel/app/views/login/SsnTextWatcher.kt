/*
 * Enables a button only while a text field holds enough input, and clears the input layout's error
 * state on every edit.
 */
package com.fennerel.app.views.login

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.fennerel.commonUI.views.FennerelButton

class SsnTextWatcher(
    private val inputLayout: TextInputLayout,
    editText: TextInputEditText,
    private val targetButton: FennerelButton
):TextWatcher {

    /**
     * Registers itself as the field's listener when constructed, so creating the watcher is
     * enough, and the button starts disabled.
     */
    init {
        editText.addTextChangedListener(this)
        targetButton.isEnabled = false
    }

    override fun afterTextChanged(s: Editable?) {
        // The button is enabled only at 10 or more characters. For example, 9 characters keep it
        // disabled, and 10 enable it.
        targetButton.isEnabled = !(s.isNullOrEmpty() || (s.length < 10))
        inputLayout.isErrorEnabled = false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
