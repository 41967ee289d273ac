/*
 * Adds no members of its own and passes both dependencies straight to BaseViewModel. The
 * navigateLinkURL the fragment observes is therefore inherited from it.
 */
package com.fennerel.app.views.home.invoice.settings.address

import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers

class InvoiceChangeAddressDomesticInfoViewModel(
    linksRepository: LinksRepository,
    dispatchers: AppDispatchers
) : BaseViewModel(linksRepository, dispatchers)
