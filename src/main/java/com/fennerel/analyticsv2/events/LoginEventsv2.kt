/*
 * Builds the login analytics events, each with logged_in false and login_method bank_id.
 * initiateLogin and completedLogin use the fixed steps 1 and 2. failedLogin takes its step number
 * from the caller and adds snake-cased error details. All three pass through loginEvent into
 * SharedEvents.generalConfigurationEvent.
 */
package com.fennerel.analyticsv2.events

import com.fennerel.analyticsv2.AnalyticsEvent
import com.fennerel.analyticsv2.EventNames
import com.fennerel.analyticsv2.events.SharedEvents.snakecase

@Suppress("FunctionName")
object LoginEventsv2 {

    const val pageType = "login"
    const val self_service_category_main = "benefit"

    fun initiateLogin(): AnalyticsEvent = loginEvent(EventNames.login_initiate, 1, StepLabel.login_initiate)

    fun completedLogin(): AnalyticsEvent = loginEvent(EventNames.login_complete, 2, StepLabel.login_complete)

    /**
     * Both error fields are snake-cased, so the message "Timed Out" becomes "timed_out" and an
     * IllegalStateException class gives "illegalstateexception". Null inputs stay null through the
     * safe calls.
     */
    fun failedLogin(stepNumber: Int, error_message: String? = null, errorClass: Class<*>? = null): AnalyticsEvent {
        return loginEvent(
            eventName = EventNames.login_fail,
            step_number = stepNumber,
            step_label = StepLabel.login_complete_failed,
            error_message = error_message?.snakecase(),
            error_type = errorClass?.simpleName?.snakecase()
        )
    }

    /**
     * Sets no self-service fields, only the login method, step and error properties alongside the
     * shared ones.
     */
    private fun loginEvent(eventName: EventNames,
                           step_number: Int,
                           step_label: StepLabel,
                           error_message: String? = null,
                           error_type: String? = null): AnalyticsEvent =
        SharedEvents.generalConfigurationEvent(
            eventName = eventName,
            logged_in = false,
            login_method = "bank_id",
            step_number = step_number,
            step_label = step_label.label,
            error_message = error_message,
            error_type = error_type
        )

    enum class StepLabel(val label: String) {
        login_initiate("login_initiate"),
        login_complete("login_complete"),
        login_complete_failed("login_complete_failed")
    }
}
