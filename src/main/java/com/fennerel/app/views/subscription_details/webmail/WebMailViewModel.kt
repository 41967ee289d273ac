/*
 * View model for the webmail screen, adding nothing to BaseViewModel beyond passing along the
 * links repository and dispatchers.
 */
package com.fennerel.app.views.subscription_details.webmail

import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers

class WebMailViewModel(
    linksRepository: LinksRepository,
    dispatchers: AppDispatchers,
) : BaseViewModel(linksRepository, dispatchers)
