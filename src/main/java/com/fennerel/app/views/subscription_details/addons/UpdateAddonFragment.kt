/*
 * Runs one add-on activation or deactivation for a subscription as soon as the screen is created,
 * and shows its progress and outcome in a full-screen animated transaction view. The navigation
 * arguments supply the subscription, the add-on and whether to activate. The view model is built
 * from the subscription and an add-ons view model shared with the host activity. Order matters at
 * creation: bind the layout, start the loader and its end listener, register the result observer,
 * then send the request. The outcome picks a success or failure animation, and only once it ends
 * are the matching texts and close button shown.
 */
package com.fennerel.app.views.subscription_details.addons

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.UpdateAddonFragmentBinding
import com.fennerel.app.views.subscription_details.mobile_postpaid.addons.SharedAddonsViewModel
import com.fennerel.commonUI.views.AnimatedProgressView
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.DataStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class UpdateAddonFragment : BaseFragment(R.layout.update_addon_fragment) {
    private var _binding: UpdateAddonFragmentBinding? = null
    private val sharedAddonsViewModel: SharedAddonsViewModel by sharedViewModel()
    /**
     * Created lazily on first access in setupObservers, by which point the navigation arguments
     * can be read.
     */
    private val viewModel: UpdateAddonViewModel by viewModel {
        parametersOf(subscription, sharedAddonsViewModel)
    }
    private val stringsRepository: StringsRepository by inject()
    /**
     * Valid only between created and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private val args by navArgs<UpdateAddonFragmentArgs>()
    private val subscription by lazy { args.subscription }

    private val addonArg by lazy { args.addon }

    private val actionActivateArg by lazy { args.actionActivate }

    override fun created(view: View) {
        _binding = UpdateAddonFragmentBinding.bind(boundView)
        fullscreen(true)
        setupViews()
        setupObservers()
        // Sent last, so the observer registered just before handles its result.
        updateAddon()
    }

    private fun setupViews() {
        initAnimatedLoader()

        binding.transactionView.setOnCloseListener {
            findNavController().popBackStack()
        }
    }

    private fun setupObservers() {
        viewModel.updateResult.observe(viewLifecycleOwner) {
            // Every status other than SUCCESS plays the failure animation.
            if (it.status == DataStatus.SUCCESS) {
                binding.transactionView.success()
            } else {
                binding.transactionView.failed()
            }
        }
    }

    private fun updateAddon() {
        // The same add-on goes to activateAddon when actionActivate is true and to deactivateAddon
        // when false.
        if (actionActivateArg) viewModel.activateAddon(addonArg) else viewModel.deactivateAddon(
            addonArg
        )
    }

    private fun initAnimatedLoader() {
        // Started before the request, so the loader runs while the result is pending.
        binding.transactionView.startAnimation()
        binding.transactionView.setAnimationEndListener(object : AnimatedProgressView.AnimationEndListener {

            override fun afterFailedAnimationFinished() {
                displayFailedText()
                // The close button is shown only here and in the success branch, after an outcome
                // animation ends.
                binding.transactionView.setCloseButtonVisibility(true)
            }

            override fun afterSuccessAnimationFinished() {
                displaySuccessText()
                binding.transactionView.setCloseButtonVisibility(true)
            }
        })
    }

    private fun displaySuccessText() {
        // Texts follow the same flag as the request, so a successful activation shows the
        // "ordered" title and a deactivation shows "cancelled".
        if (actionActivateArg) {
            binding.transactionView.updateTitle(repoString(R.string.addons_settings_addon_ordered))
            binding.transactionView.updateBody(
                repoString(R.string.addons_settings_addon_activate_success_body)
            )
        } else {
            binding.transactionView.updateTitle(repoString(R.string.addons_settings_addon_cancelled))
            binding.transactionView.updateBody(
                repoString(R.string.addons_settings_addon_deactivate_success_body)
            )
        }
    }

    private fun displayFailedText() {
        if (actionActivateArg) {
            binding.transactionView.updateTitle(repoString(R.string.addons_settings_addon_activate_failed_title))
            binding.transactionView.updateBody(
                repoString(R.string.addons_settings_addon_activate_failed_body)
            )
        } else {
            binding.transactionView.updateTitle(repoString(R.string.addons_settings_addon_deactivate_failed_title))
            binding.transactionView.updateBody(
                repoString(R.string.addons_settings_addon_deactivate_failed_body)
            )
        }
    }

    /**
     * Resolves texts through StringsRepository by resource id.
     */
    private fun repoString(key: Int) = stringsRepository.getString(key)

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not hold the destroyed view's binding.
        _binding = null
    }
}
