package com.fennerel.app.views.login

import android.text.Editable
import com.fennerel.app.utils.extensions.validateEmail
import com.fennerel.app.utils.extensions.validatePhone

/**
 * The checks the login text watchers run: a field left empty (null) is never valid.
 */
fun validatePhoneNumber(phoneNumber: String?): Boolean = phoneNumber?.validatePhone() == true

fun validateEmail(email: String?): Boolean = email?.validateEmail() == true

/** A user name and a password have both been entered. */
fun validateInput(user: Editable?, password: Editable?): Boolean = !user.isNullOrBlank() && !password.isNullOrBlank()
