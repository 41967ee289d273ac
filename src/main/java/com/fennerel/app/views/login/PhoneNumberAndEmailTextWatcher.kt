/*
 * Enables the target button only while the phone number and email both pass their validators and
 * the switch is checked. The constructor routes edits to either field, and toggles of the switch,
 * into afterTextChanged. That method recomputes the result from the current state of all three
 * inputs.
 */
package com.fennerel.app.views.login

import android.text.Editable
import android.text.TextWatcher

import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.fennerel.commonUI.views.FennerelButton

class PhoneNumberAndEmailTextWatcher(
    private val phoneNumber: TextInputEditText,
    private val email: TextInputEditText,
    private val switch: SwitchMaterial,
    private val targetButton: FennerelButton
) : TextWatcher {
    init {
        phoneNumber.addTextChangedListener(this)
        email.addTextChangedListener(this)
        // This listener replaces any earlier one, and the switch is read when text changes
        // or when it is toggled.
        switch.setOnCheckedChangeListener { _, _ -> afterTextChanged(null) }
        // Starts disabled because nothing has been checked yet; the first edit or toggle
        // recomputes it.
        targetButton.isEnabled = false
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // The argument is never read, which lets the switch listener pass null; && short-circuits,
        // so validateEmail runs only after the phone number passes.
        targetButton.isEnabled = validatePhoneNumber(phoneNumber.text?.toString())
                && validateEmail(email.text?.toString())
                && switch.isChecked
    }
}
