/*
 * Callback for activateOtherBenefitPreview that ignores every NavDirections it receives.
 */
package com.fennerel.app.views.benefits

import androidx.navigation.NavDirections

@Suppress("ClassName")
val PreviewActivateOtherBenefitNavigation = { _: NavDirections -> }
