/*
 * Shows a list of disturbances through one delegate, which gets the strings repository for its
 * fallback text.
 */
package com.fennerel.app.views.subscription_details.disturbance.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.fennerel.domain.api.Disturbance
import com.fennerel.repository.StringsRepository

class DisturbancesAdapter(stringsRepository: StringsRepository) :
    ListDelegationAdapter<List<Disturbance>>(
        disturbancesAdapterDelegate(stringsRepository)
    )
