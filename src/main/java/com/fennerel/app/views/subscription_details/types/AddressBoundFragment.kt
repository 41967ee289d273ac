/*
 * Shows a subscription's details by binding the fixed-services layout, titling the app bar and
 * hosting a nested navigation graph that receives this fragment's own arguments.
 */
package com.fennerel.app.views.subscription_details.types

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FixedServicesFragmentBinding
import com.fennerel.domain.api.getNameOrID

class AddressBoundFragment : BaseFragment() {

    private val args: AddressBoundFragmentArgs by navArgs()
    private lateinit var binding: FixedServicesFragmentBinding

    override fun getLayout() = R.layout.fixed_services_fragment

    override fun created(view: View) {
        // binding is lateinit, so it must be assigned here before any other use, or that use
        // throws.
        binding = FixedServicesFragmentBinding.bind(boundView)

        binding.appBar.setup(
            titleString = args.subscription.getNameOrID(), backButtonListener = {
                findNavController().popBackStack(R.id.subscriptionTabFragment, false)
            }
        )

        // The nested graph starts with args.toBundle(), so its destinations find the subscription
        // under the same key.
        childFragmentManager.beginTransaction()
            .add(R.id.nav_host_container, NavHostFragment.create(R.navigation.navigation_graph_details, args.toBundle()))
            .commit()
    }

}
