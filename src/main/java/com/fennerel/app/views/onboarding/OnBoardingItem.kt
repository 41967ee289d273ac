/*
 * Holds one slide's drawable resource id, title and description text.
 */
package com.fennerel.app.views.onboarding

data class OnBoardingItem(
        var image: Int,
        var title: String,
        var desceiption: String
)
