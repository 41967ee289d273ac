/*
 * Outcomes of an eligibility check; Changeable and Unchangeable carry the benefit the customer
 * currently has.
 */
package com.fennerel.domain.fennerel_life

sealed class EligibilityState {

    object Eligible : EligibilityState()

    data class Changeable(val currentGoodie: Benefit) : EligibilityState()

    data class Unchangeable(val currentGoodie: Benefit) : EligibilityState()

    object Ineligible : EligibilityState()

    object Hide : EligibilityState()
}
