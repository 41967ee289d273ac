/*
 * Data-binding adapters that set the visibility and label of a service's activate, deactivate and
 * disabled views from its ServiceOption and ServiceItem. Each adapter does nothing while any of
 * its inputs is null, so the view keeps whatever state it had.
 */
package com.fennerel.app.views.subscription_details.services.service_details

import android.view.View

import androidx.databinding.BindingAdapter

import com.fennerel.app.v2.R
import com.fennerel.commonUI.extensions.hideIf
import com.fennerel.commonUI.extensions.showIf
import com.fennerel.commonUI.views.FennerelButton
import com.fennerel.domain.api.ServiceItem
import com.fennerel.domain.api.ServiceOption

object ServiceBinder {

    @BindingAdapter("serviceActivate:serviceOption")
    @JvmStatic
    fun activateButtonStatus(button: FennerelButton, serviceOption: ServiceOption?) {
        serviceOption?.let {
            // The activate button is shown only for an option that can be activated and is not
            // already active.
            button.showIf(serviceOption.possibleToActivate && !serviceOption.active)

            // Any non-zero price, negative included, gets the buy label, and a price of 0 gets the
            // activate label.
            if (serviceOption.price != 0)
                button.setCmsText(R.string.buy)
            else
                button.setCmsText(R.string.activate)
        }
    }

    @BindingAdapter( "serviceDeactivate:serviceOption", "serviceDeactivate:serviceItem")
    @JvmStatic
    fun deactivateButtonStatus(button: FennerelButton, serviceOption: ServiceOption?,serviceItem:ServiceItem?) {
        if(serviceOption != null && serviceItem != null){
            // This hide condition reduces to !possibleToInactivate || !active, the exact negation
            // of the showIf condition below, so the two calls always agree.
            button.hideIf((!serviceItem.possibleToInactivate && serviceOption.active) || !serviceOption.active)
            button.showIf(serviceItem.possibleToInactivate && serviceOption.active)
        }
    }
    @BindingAdapter( "serviceDisableView:serviceOption", "serviceDisableView:serviceItem")
    @JvmStatic
    fun disableViewStatus(view: View, serviceOption: ServiceOption?,serviceItem:ServiceItem?) {
        if(serviceOption != null && serviceItem != null)
            // Shown exactly when the option is active but cannot be deactivated, the case where
            // the deactivate button is hidden.
            view.showIf(!serviceItem.possibleToInactivate && serviceOption.active)
    }

}
