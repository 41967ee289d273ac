/*
 * Sorts service items into active and available lists by whether any of their options is active,
 * and lets a caller move one service between them by toggling a single option. `filteredServices`
 * is built from the same two list objects. Changes made later by `switch` are therefore seen
 * through it, unless its properties are reassigned.
 */
package com.fennerel.domain

import com.fennerel.domain.api.ServiceItem
import com.fennerel.domain.api.ServiceOption
import kotlinx.serialization.Serializable

class Services(servicesItem: List<ServiceItem>) {
    val activeServices: MutableList<Service> = mutableListOf()
    val availableServices: MutableList<Service> = mutableListOf()
    val filteredServices: FilteredServices

    init {
        servicesItem.forEach { service ->
            val activeOptions = service.options.filter { option: ServiceOption -> option.active }
            // A service with no active option, including one with no options at all, counts as
            // available.
            if (activeOptions.isEmpty()) {
                availableServices += Service(service)
            } else {
                activeServices += Service(service)
            }
        }
        filteredServices = FilteredServices(activeServices, availableServices)
    }

    /**
     * Looks up by title, checking the active list first. A matching active service has the given
     * option turned off and moves to the available list. Otherwise a matching available service
     * has it turned on and moves to the active list. An unknown title does nothing.
     */
    fun switch(serviceName: String, optionID: String) {
        val service = activeServices.firstOrNull { service -> service.serviceItem.title == serviceName }
        val serviceToAvailable = availableServices.firstOrNull { service -> service.serviceItem.title == serviceName }
        if (service != null) {
            // `first` throws NoSuchElementException when no option has this id, leaving both lists
            // unchanged.
            val option = service.serviceItem.options.first { option -> option.id == optionID }
            option.active = false
            activeServices.remove(service)
            availableServices += service
        } else if (serviceToAvailable != null) {
            val option = serviceToAvailable.serviceItem.options.first { option -> option.id == optionID }
            option.active = true
            availableServices.remove(serviceToAvailable)
            activeServices += serviceToAvailable
        }
    }

    @Serializable
    data class FilteredServices(
        var activeServices: List<Service>,
        var availableServices: List<Service>,
    )
}
