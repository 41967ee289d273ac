/*
 * Marks the log zip as loading, then hands the caller a LogZipDoneAction that clears that same
 * flag when done.
 */
package com.fennerel.app.views.login.ciam

import androidx.compose.runtime.MutableState

private class SupportLogsClickAction(
    private val loadingLogZip: MutableState<Boolean>,
    private val onSupportLogsClick: (() -> Unit) -> Unit
) : () -> Unit {
    override fun invoke() {
        loadingLogZip.value = true
        onSupportLogsClick(LogZipDoneAction(loadingLogZip))
    }
}
