/*
 * Exposes one shared composable lambda that draws the cancel-service list body as BodyText, taking
 * its text from a string resource through cmsString.
 */
package com.fennerel.app.views.subscription_details.details

import androidx.compose.runtime.Composable
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.compose_components.BodyText
import com.fennerel.commonUI.views.compose_components.cmsString

@Suppress("ClassName", "ObjectPropertyName")
internal object CancelSubscriptionContentSingletons {
  // Body text of the cancel-service list.
  internal val cancelServiceListBody: @Composable () -> Unit = {
    BodyText(cmsString(R.string.subscription_details_cancel_service_list_body))
  }
}
