/*
 * Turns a Benefits value into one analytics status string built from localized string resources.
 * The extension function picks a template from eligibility and active-goodie flags. When a goodie
 * is active, it fills in names from the benefits level and the goodiesLevelTwo level. Two private
 * helpers supply the closing phrase: one says whether another goodie can be qualified for, and the
 * other says which active goodies may be changed. A null result means none of the templates
 * applied.
 */
package com.fennerel.app.analytics

import android.content.Context
import com.fennerel.app.v2.R
import com.fennerel.domain.fennerel_life.Benefits
import com.fennerel.domain.fennerel_life.EligibilityState
import com.fennerel.domain.fennerel_life.activeGoodie
import com.fennerel.domain.fennerel_life.eligibilityState
import com.fennerel.domain.fennerel_life.hasActiveGoodie
import com.fennerel.domain.fennerel_life.isEligible

/**
 * Branches are tried in order: not eligible with no active goodie, then eligible with no active
 * goodie, then every case with an active goodie, including isEligible false with hasActiveGoodie
 * true.
 */
fun Benefits.getAnalyticsProperty(context: Context): String? {
    val isEligible = isEligible()
    val hasActiveGoodie = hasActiveGoodie()

    return when {
        isEligible.not() && hasActiveGoodie.not() -> {
            // Status: Not qualified for a goody
            context.getString(R.string.analytic_not_qualified_for_goody)
        }

        isEligible && hasActiveGoodie.not() -> {
            // Status: Qualified for a goody
            context.getString(R.string.analytic_qualified_for_goody)
        }

        else -> {
            // Because of the safe calls, a missing level and a level with no active goodie both
            // give a null name.
            val activeGoodyNameLevelOne = this.benefits?.activeGoodie()?.name
            val activeGoodyNameLevelTwo = this.goodiesLevelTwo?.activeGoodie()?.name
            // if the user qualifies for other benefit.
            val isGoodyLevelTwoEligible = this.goodiesLevelTwo?.eligibilityState() is EligibilityState.Eligible
            val isChangeableLevelOne = this.benefits?.eligibilityState() is EligibilityState.Changeable
            val isChangeableLevelTwo = this.goodiesLevelTwo?.eligibilityState() is EligibilityState.Changeable
            // Example: level one active as A and level two with none gives the has-active-benefit
            // template with A and a phrase from getEligibilityStatus. Level two active while level
            // one has none falls through to null.
            if (activeGoodyNameLevelOne != null && activeGoodyNameLevelTwo == null) {

                String.format(
                    context.getString(R.string.analytic_has_active_benefit),
                    activeGoodyNameLevelOne,
                    getEligibilityStatus(isGoodyLevelTwoEligible, context)
                )
            } else if (activeGoodyNameLevelOne != null && activeGoodyNameLevelTwo != null) {

                // The changeability flags are used only here, where both levels have an active
                // goodie.
                val changeableStatus = getChangeableStatus(
                    isChangeableLevelOne,
                    isChangeableLevelTwo,
                    activeGoodyNameLevelOne,
                    activeGoodyNameLevelTwo,
                    context
                )

                // Active goodies on both levels, with whether they may be changed.
                String.format(
                    context.getString(R.string.analytic_has_active_benefit_changeable),
                    activeGoodyNameLevelOne,
                    activeGoodyNameLevelTwo,
                    changeableStatus
                )
            } else null
        }
    }
}

/**
 * The four branches cover every Boolean combination. The else branch is reached only when level
 * two is changeable and level one is not, so that single-change phrase names the level-two goodie,
 * while the third branch names the level-one goodie.
 */
private fun getChangeableStatus(
    isChangeableLevelOne: Boolean,
    isChangeableLevelTwo: Boolean,
    activeGoodyNameLevelOne: String,
    activeGoodyNameLevelTwo: String,
    context: Context
) = when {
    isChangeableLevelOne && isChangeableLevelTwo -> {
        context.getString(R.string.analytic_is_allowed_to_change_both)
    }

    !isChangeableLevelOne && !isChangeableLevelTwo -> {
        context.getString(R.string.analytic_is_not_allowed_to_change_both)
    }

    isChangeableLevelOne && !isChangeableLevelTwo -> {
        String.format(
            context.getString(R.string.analytic_is_allow_to_change),
            activeGoodyNameLevelOne
        )
    }

    else -> {
        String.format(
            context.getString(R.string.analytic_is_allow_to_change),
            activeGoodyNameLevelTwo
        )
    }
}

/**
 * The caller passes whether the goodiesLevelTwo eligibility state is Eligible, and that flag
 * selects between the two another-goody phrases.
 */
private fun getEligibilityStatus(
    hasGoodyLevelOneEligible: Boolean,
    context: Context
) = if (hasGoodyLevelOneEligible)
    context.getString(R.string.analytic_qualified_for_another_goody)
else
    context.getString(R.string.analytic_not_qualified_for_another_goody)
