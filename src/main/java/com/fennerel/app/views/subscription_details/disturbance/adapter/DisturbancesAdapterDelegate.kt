/*
 * Builds the view-binding delegate that draws each disturbance row with its description,
 * technology and expected end time.
 */
package com.fennerel.app.views.subscription_details.disturbance.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.DisturbanceItemViewBinding
import com.fennerel.domain.TimePeriod
import com.fennerel.domain.api.Disturbance
import com.fennerel.repository.StringsRepository

/**
 * The type check always returns true, so this delegate handles every item in the list.
 */
fun disturbancesAdapterDelegate(stringsRepository: StringsRepository) =
    adapterDelegateViewBinding<Disturbance, Disturbance, DisturbanceItemViewBinding>(
        { layoutInflater, root -> DisturbanceItemViewBinding.inflate(layoutInflater, root, false) },
        { _, _, _ -> true }
    ) {
        bind {
            binding.description.text = item.description
            binding.type.text = item.technology
            // Shows the missing-info string both when there is no end time and when getSimpleDate
            // returns null for the end time.
            binding.expectedEndTime.text = if (item.expectedEndTime != null) {
                TimePeriod(item.expectedEndTime).getSimpleDate()
                    ?: stringsRepository.getString(R.string.disturbances_info_missing)
            } else stringsRepository.getString(R.string.disturbances_info_missing)
        }
    }
