/*
 * Reads the stored consents when constructed, and on a user choice saves the new consents through
 * ConsentRepository before triggering a close navigation.
 */
package com.fennerel.app.views.consent

import com.fennerel.analytics.AnalyticService
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.domain.consent.DataConsents
import com.fennerel.repository.ConsentRepository

class ConsentSettingsViewModel(
    linksRepository: LinksRepository,
    val dispatchers: AppDispatchers,
    val tracker: AnalyticService,
    val consentRepository: ConsentRepository
) : BaseViewModel(linksRepository, dispatchers) {

    /**
     * Read once at construction, so later repository changes do not update this value.
     */
    val initialConsents: DataConsents = consentRepository.getConsents()

    fun onConsentChoice(consent: DataConsents) {
        consentRepository.setConsents(consent)
        navigateClose()
    }
}
