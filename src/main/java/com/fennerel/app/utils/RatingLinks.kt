/*
 * Picks a feedback link from the CMS application config according to a star rating and whether the
 * device language is Swedish.
 */
package com.fennerel.app.utils

import com.fennerel.domain.Session

class RatingLinks(
    val session: Session,
    val settings: Settings
) {
    fun getFeedbackLink(rating: Float): String? {
        val cms = session.cms
        val appcms = cms?.applicationConfig
        // Only the exact values 1 to 4 get a per-rating link; any other value, such as 5 or 2.5,
        // falls through to the general form link, and a missing config yields null.
        return when (rating) {
            1f -> if (settings.isSwedish) appcms?.feedbackSwedishOne else appcms?.feedbackEnglishOne
            2f -> if (settings.isSwedish) appcms?.feedbackSwedishTwo else appcms?.feedbackEnglishTwo
            3f -> if (settings.isSwedish) appcms?.feedbackSwedishThree else appcms?.feedbackEnglishThree
            4f -> if (settings.isSwedish) appcms?.feedbackSwedishFour else appcms?.feedbackEnglishFour
            else -> if (settings.isSwedish) appcms?.feedbackFormLinkSe else appcms?.feedbackFormLinkEn
        }
    }
}
