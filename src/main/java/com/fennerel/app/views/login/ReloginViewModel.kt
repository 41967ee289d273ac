/*
 * Declares no members of its own and passes its repository and dispatchers straight to
 * BaseViewModel.
 */
package com.fennerel.app.views.login

import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers

class ReloginViewModel(
    private val linksRepository: LinksRepository,
    private val dispatchers: AppDispatchers
) : BaseViewModel(linksRepository, dispatchers)
