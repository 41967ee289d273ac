/*
 * Maps a benefit, or its type, to a drawable resource ID. The Benefit version delegates to its
 * type.
 */
package com.fennerel.app.views.benefits

import com.fennerel.app.v2.R
import com.fennerel.domain.fennerel_life.Benefit
import com.fennerel.domain.fennerel_life.BenefitType

fun Benefit.getBenefitIcon(): Int {
    return type.getBenefitIcon()
}

fun BenefitType.getBenefitIcon(): Int {
    // Because this when is exhaustive, any new BenefitType value fails to compile until it is
    // given an icon.
    return when (this) {
        BenefitType.MOBILE_BROADBAND -> R.drawable.ic_broadband
        BenefitType.FASTER_BROADBAND -> R.drawable.ic_wireless
        BenefitType.MORE_DATA -> R.drawable.ic_mobile_broadband
        BenefitType.NEXT_TIER -> R.drawable.ic_arrow_up
        BenefitType.CONVERGENCE_DISCOUNT -> R.drawable.ic_offering
        BenefitType.UNKNOWN -> R.drawable.ic_box
    }
}
