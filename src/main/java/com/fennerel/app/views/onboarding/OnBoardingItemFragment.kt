/*
 * Shows one onboarding slide through data binding. getInstance stores the item as a JSON string in
 * the fragment's arguments, onCreate parses it back, and created hands it to the layout binding.
 * Because the framework restores arguments when a fragment is recreated, the item can be rebuilt
 * without the activity's list.
 */
package com.fennerel.app.views.onboarding

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.OnboardingItemFragmentBinding
import org.koin.android.ext.android.inject

class OnBoardingItemFragment : BaseFragment() {

    private val gson: Gson by inject()
    private lateinit var binding: OnboardingItemFragmentBinding
    private lateinit var onBoardingItem: OnBoardingItem

    companion object {
        private const val ITEM = "item"

        fun getInstance(onBoardingItem: OnBoardingItem, gson: Gson): OnBoardingItemFragment {
            val fragment = OnBoardingItemFragment()
            val bundle = Bundle()
            // Serialising to a string keeps the item in the arguments Bundle.
            bundle.putString(ITEM, gson.toJson(onBoardingItem))
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayout(): Int {
        return R.layout.onboarding_item_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the arguments or the string are missing, fromJson gets null and returns null, so
        // onBoardingItem stays unassigned and reading it in created throws.
        gson.fromJson(arguments?.getString(ITEM), OnBoardingItem::class.java)?.let {
            onBoardingItem = it
        }
    }

    override fun created(view: View) {
        super.created(view)
        // bind returns null when the view isn't a data-binding layout; !! turns that into an
        // immediate exception.
        binding = DataBindingUtil.bind(boundView)!!
        binding.onBoardingItem = onBoardingItem
    }
}
