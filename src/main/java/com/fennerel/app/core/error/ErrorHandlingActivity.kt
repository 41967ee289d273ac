/*
 * Base activity that routes each failure either to a fresh login or to logging, with
 * handleException also showing the error to the user. Every handler first checks for
 * UnauthorizedException or a 401 HttpException, logs out the injected Session and opens
 * LoginActivity. Other throwables are logged through the injected CommonRepository.
 */
package com.fennerel.app.core.error

import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fennerel.app.utils.logout
import com.fennerel.app.v2.R
import com.fennerel.app.views.login.LoginActivity
import com.fennerel.domain.Session
import com.fennerel.repository.CommonRepository
import org.koin.android.ext.android.inject
import retrofit2.HttpException

abstract class ErrorHandlingActivity : AppCompatActivity {
    /**
     * Holds the layout id passed to the second constructor, or -1 when the no-argument constructor
     * is used; only the constructors set it.
     */
    var contentLayoutId = -1
        private set

    constructor() : super() {}
    constructor(contentLayoutId: Int) : super(contentLayoutId) {
        this.contentLayoutId = contentLayoutId
    }

    /**
     * Both dependencies are resolved lazily by Koin on first use, so they are not touched until an
     * error is handled or login is shown.
     */
    private val loggingRepository by inject<CommonRepository>()

    private val session by inject<Session>()

    /**
     * Shows no UI for errors that are not auth errors, and a 403 HttpException is logged rather
     * than treated as unauthorized, because only the 401 check of isUnauthorized is used.
     */
    fun handleExceptionInBackground(throwable: Throwable) {
        when (throwable) {
            is UnauthorizedException -> displayLogin()
            is HttpException -> {
                if (throwable.isUnauthorized()) {
                    displayLogin()
                } else {
                    logError(throwable)
                }
            }
            else -> logError(throwable)
        }
    }

    // we want to log this issue to splunk
    fun handleExceptionAndLogToSplunk(throwable: Throwable, tag: String, id: String?) {
        when (throwable) {
            is UnauthorizedException -> displayLogin()
            is HttpException -> {
                if (throwable.isUnauthorized()) {
                    displayLogin()
                } else {
                    logErrorToSplunk(throwable, tag, id)
                }
            }
            else -> logErrorToSplunk(throwable, tag, id)
        }
    }

    /**
     * A null throwable falls to the else branch, skips the Logcat call in logError, and still
     * shows the message.
     */
    fun handleException(
        throwable: Throwable?,
        message: String? = null,
        exitAfterDisplayError: Boolean = false
    ) {
        when (throwable) {
            is UnauthorizedException -> displayLogin()
            is HttpException -> {
                if (throwable.isUnauthorized()) {
                    displayLogin()
                } else {
                    logAndDisplayError(throwable, message, exitAfterDisplayError)
                }
            }
            else -> logAndDisplayError(throwable, message, exitAfterDisplayError)
        }
    }

    fun logError(throwable: Throwable?) {
        throwable?.log()

        // A RuntimeException thrown by the repository call is written to Logcat instead of
        // escaping, so error handling does not itself crash the activity.
        try {
            loggingRepository.logToSplunk(this.localClassName, throwable?.stacktraceAsString(), true)
        } catch (e: RuntimeException) {
            e.log()
        }
    }

    private fun logErrorToSplunk(throwable: Throwable?, tag: String = "", id: String?) {
        // With id "42" and message "timeout", this yields "App error detection (Android):( 42
        // )timeout".
        val message = "App error detection (Android):( " + id + " )" + throwable?.message
        loggingRepository.logToSplunk(tag, message, true)
    }

    private fun showErrorMessageAndExit(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        finish()
    }

    fun showErrorMessage(message: String) {
        MaterialAlertDialogBuilder(this@ErrorHandlingActivity)
            .setTitle(getString(R.string.error_happend))
            .setMessage(message)
            .setPositiveButton("Ok", null)
            .show()
    }

    fun showErrorMessage(message: String, onclick: () -> Unit) {
        MaterialAlertDialogBuilder(this@ErrorHandlingActivity)
            .setTitle(getString(R.string.error_happend))
            .setMessage(message)
            .setPositiveButton("Ok") { _, _ -> onclick() }
            .show()
    }

    private fun logAndDisplayError(throwable: Throwable?, message: String?, exitAfterDisplay: Boolean = false) {
        logError(throwable)
        // Without a caller message, the generic error title string is reused as the body text.
        val msg = message ?: getString(R.string.error_happend)
        if (!exitAfterDisplay) {
            showErrorMessage(msg)
        } else {
            showErrorMessageAndExit(msg)
        }
    }

    fun displayLogin() {
        // The session is logged out before this activity is finished and LoginActivity is started.
        logout(session)
        finishAfterTransition()
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
    }

}
