package com.fennerel.app.views.login

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.fennerel.commonUI.views.FennerelButton

/**
 * On every textChanged, check the user and password inputs for validation
 * afterTextChanged should be called after the content of the editable have been changed
 *
 * @see validateInput
 */
class LoginInputTextWatcherButton(
        private val editUser: TextInputEditText,
        private val editPassword: TextInputEditText,
        private val btnUserLogin: FennerelButton
) : TextWatcher {

    /**
     * Registers itself on both fields when constructed, so creating it is enough to wire the
     * button.
     */
    init {
        editUser.addTextChangedListener(this)
        editPassword.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {/* Ignored */}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {/* Ignored */}

    /**
     * A change in either field re-checks both, so the button always reflects the current pair.
     */
    override fun afterTextChanged(s: Editable?) {
        btnUserLogin.isEnabled = validateInput(editUser.text, editPassword.text)
    }
}
