/*
 * Feedback view model adding nothing to BaseViewModel, built from the links repository and
 * dispatchers.
 */
package com.fennerel.app.views.home.more.feedback

import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers

class FeedbackViewModel(
    linksRepository: LinksRepository,
    dispatchers: AppDispatchers,
) : BaseViewModel(linksRepository, dispatchers)
