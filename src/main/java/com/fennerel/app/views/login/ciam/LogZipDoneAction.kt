/*
 * Clears the log-zip loading flag and is handed out as the completion callback by
 * SupportLogsClickAction.
 */
package com.fennerel.app.views.login.ciam

import androidx.compose.runtime.MutableState

internal class LogZipDoneAction(
    private val loadingLogZip: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        loadingLogZip.value = false
    }
}
