/*
 * Shows a subscription's services in two lists, active and available, and lets the user change a
 * service's option. created sets up one adapter per list, asks the view model for the services by
 * subscription id, and observes serviceLiveData to toggle the loader, draw the lists or hand
 * errors to handleException. Tapping a service opens a detail screen, or a read-only screen when
 * the subscription is immutable. A RESULT_OK return applies the chosen option to the in-memory
 * Services, redraws both lists and writes them back to the view model's cache.
 */
package com.fennerel.app.views.subscription_details.services

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.fennerel.analytics.commons.getAnalyticsSimpleName
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.ServicesFragmentBinding
import com.fennerel.app.views.read_only.ReadOnlyActivity
import com.fennerel.app.views.subscription_details.services.service_details.ServiceDetailActivity
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.domain.Service
import com.fennerel.domain.Services
import com.fennerel.domain.api.ServiceItem
import com.fennerel.domain.api.Subscription
import com.fennerel.repository.utils.DataStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ServicesFragment : BaseFragment(), ServicesAdapter.OnItemClick {

    private lateinit var binding: ServicesFragmentBinding

    val viewModel: ServicesViewModel by viewModel()
    private val gson: Gson by inject()

    private val args: ServicesFragmentArgs by navArgs()
    /**
     * Both lists use separate adapter instances, and both send taps back to onItemClicked.
     */
    private val activeServiceAdapter: ServicesAdapter by lazy { ServicesAdapter(this@ServicesFragment) }
    private val availableServiceAdapter: ServicesAdapter by lazy { ServicesAdapter(this@ServicesFragment) }
    /**
     * Read lazily from the navigation args, this supplies both the id used for loading and caching
     * and the immutable flag.
     */
    private val mSubscriptionItemItem: Subscription by lazy { args.subscription }


    /**
     * Assigned only on a SUCCESS with non-null data, so onActivityResult throws if no load has
     * succeeded yet.
     */
    private lateinit var mServices: Services
    /**
     * Set in onItemClicked before the detail screen opens, so onActivityResult can find the
     * service to change by its title.
     */
    private lateinit var mSelectedServiceItem: ServiceItem

    override fun getLayout(): Int = R.layout.services_fragment

    /**
     * If the subscription's analytics name is "Mobile", the screen name is "Mobile - Configuration
     * services list".
     */
    override val screen: String by lazy {
        String.format(
            "%s - Configuration services list",
            args.subscription.getAnalyticsSimpleName()
        )
    }

    override fun created(view: View) {
        super.created(view)

        binding = ServicesFragmentBinding.bind(boundView)

        binding.myServicesList.let {
            it.isNestedScrollingEnabled = false
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = activeServiceAdapter
        }

        binding.servicesList.let {
            it.isNestedScrollingEnabled = false
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = availableServiceAdapter
        }

        // The request is sent before observing, and its result arrives through serviceLiveData.
        viewModel.getServices(mSubscriptionItemItem.id)

        viewModel.serviceLiveData.observe(viewLifecycleOwner) {
            when (it.status) {
                DataStatus.LOADING -> showBasicLoader()
                DataStatus.SUCCESS -> {
                    val services = it.data
                    // A success without data hides the loader but leaves the lists and mServices
                    // as they were.
                    if (services != null) {
                        mServices = services
                        displayServices(services.activeServices, services.availableServices)
                    }
                    hideBasicLoader()
                }
                DataStatus.ERROR -> {
                    handleException(it.error!!)
                    hideBasicLoader()
                }
                else -> {
                }
            }
        }
    }

    /**
     * If both lists are empty, the whole services view is swapped for the empty view and the
     * adapters are not touched. Otherwise each section's header and separator are shown or hidden
     * on their own, and each adapter still gets its list, even an empty one.
     */
    fun displayServices(activeServices: List<Service>, availableServices: List<Service>) {
        if (activeServices.isEmpty() && availableServices.isEmpty()) {
            binding.servicesView.hide()
            binding.empty.show()
        } else {
            if (activeServices.isNotEmpty()) {
                binding.activeServices.show()
                binding.activeServicesSeparator.show()
            } else {
                binding.activeServices.hide()
                binding.activeServicesSeparator.hide()
            }
            activeServiceAdapter.addItems(activeServices)

            if (availableServices.isNotEmpty()) {
                binding.inactiveServices.show()
                binding.inactiveServicesSeparator.show()
            } else {
                binding.inactiveServices.hide()
                binding.inactiveServicesSeparator.hide()
            }
            availableServiceAdapter.addItems(availableServices)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code leaves the services unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // Apply the option picked in the detail screen to the selected service
            val optionId = data!!.getStringExtra("optionID")!!

            val oldTitle: String = mSelectedServiceItem.title!!
            // The switch is keyed by the tapped service's title and the option id returned in
            // "optionID". The lists are then redrawn, the cache is updated and the view scrolls
            // back to the top.
            mServices.switch(oldTitle, optionId)

            displayServices(mServices.activeServices, mServices.availableServices)

            viewModel.updateCachedServices(mSubscriptionItemItem.id, mServices)

            binding.servicesView.scrollTo(0, 0)
        }
    }

    override fun onItemClicked(serviceItem: Service) {
        // Only immutable == true leads to the read-only screen, so null counts as editable.
        if (mSubscriptionItemItem.immutable != true) {
            mSelectedServiceItem = serviceItem.serviceItem
            val activeOption = mSelectedServiceItem.options.find { it.active }
            fennerelEvent {
                category = "Configuration Services"
                // With the title "Internet" and active option "Fiber", the label is "View service
                // details - <Internet/Fiber>". If no option is active, "null" is printed in its
                // place.
                label = String.format(
                    "View service details - <%s/%s>",
                    mSelectedServiceItem.title,
                    activeOption?.name
                )
                action = EventAction.CLICK
            }.sendTo(tracker)
            ServiceDetailActivity.startActivity(this, serviceItem.serviceItem, mSubscriptionItemItem.id, gson)
        } else {
            startActivity(Intent(requireContext(), ReadOnlyActivity::class.java))
        }
    }

}
