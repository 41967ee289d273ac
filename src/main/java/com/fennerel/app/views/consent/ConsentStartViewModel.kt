/*
 * Handles the user's single answer on the consent start screen. The answer is saved as the data
 * consents, and then the screen closes through the base view model.
 */
package com.fennerel.app.views.consent

import com.fennerel.analytics.AnalyticService
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.domain.consent.DataConsents
import com.fennerel.repository.ConsentRepository

class ConsentStartViewModel(
    linksRepository: LinksRepository,
    val dispatchers: AppDispatchers,
    val tracker: AnalyticService,
    val consentRepository: ConsentRepository,
) : BaseViewModel(linksRepository, dispatchers) {

  fun initialize() {}

  fun onConsentChoice(consentToAll: Boolean) {
    // The save call runs before navigateClose, so the choice is stored before the screen is
    // dismissed.
    this.consentRepository.setConsents(DataConsents(consentToAll))
    navigateClose()
  }
}
