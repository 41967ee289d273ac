/*
 * Binds a fixed layout for an informational screen and names it for the base fragment; it has no
 * behaviour beyond wrapping boundView in its generated binding.
 */
package com.fennerel.app.views.home.more.buyback

import android.view.View
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.BuybackInfoFragmentBinding

class BuybackInfoFragment : BaseFragment(R.layout.buyback_info_fragment) {

    private var _binding: BuybackInfoFragmentBinding? = null
    private val binding: BuybackInfoFragmentBinding
        get() = _binding!!

    override val screen: String = "Valuate device - Find IMEI number"
    override fun created(view: View) {
        _binding = BuybackInfoFragmentBinding.bind(boundView)
    }
}
