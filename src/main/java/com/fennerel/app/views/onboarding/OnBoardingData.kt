/*
 * Builds the five onboarding slides by pairing fixed drawables, in order, with entries from the
 * title and description string arrays.
 */
package com.fennerel.app.views.onboarding

import android.content.Context
import com.fennerel.app.v2.R

object OnBoardingData {
    fun getData(context: Context): List<OnBoardingItem> {
        val titlesList = context.resources.getStringArray(R.array.on_boarding_titles)
        val descriptionsList = context.resources.getStringArray(R.array.on_boarding_descriptions)
        // Pairing is by index, so both arrays need at least five entries or getData throws
        // ArrayIndexOutOfBoundsException; any extra entries are ignored.
        return listOf(
                OnBoardingItem(R.drawable.onboarding_1, titlesList[0], descriptionsList[0]),
                OnBoardingItem(R.drawable.onboarding_2, titlesList[1], descriptionsList[1]),
                OnBoardingItem(R.drawable.onboarding_3, titlesList[2], descriptionsList[2]),
                OnBoardingItem(R.drawable.onboarding_4, titlesList[3], descriptionsList[3]),
                OnBoardingItem(R.drawable.onboarding_5, titlesList[4], descriptionsList[4])
        )
    }
}
