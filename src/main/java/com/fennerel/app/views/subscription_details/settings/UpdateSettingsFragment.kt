/*
 * Runs one settings update for a subscription and shows its progress and outcome in a full-screen
 * animated view. Navigation arguments supply the subscription, the post request and the category.
 * The subscription also keys the shared settings view model, which is passed into this screen's
 * own view model. On creation the view is bound and the loader started with its end listener
 * before the update is observed, so the listener is already set when a result arrives. The result
 * picks the success or failed animation, and when that animation ends the matching texts and the
 * close button appear.
 */
package com.fennerel.app.views.subscription_details.settings

import android.view.View
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.UpdateSettingsFragmentBinding
import com.fennerel.app.views.subscription_details.details.SharedSettingsViewModel
import com.fennerel.commonUI.views.AnimatedProgressView
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.subscriptions.settings.SettingCategory
import com.fennerel.domain.api.subscriptions.settings.SettingsPostReq
import com.fennerel.repository.StringsRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class UpdateSettingsFragment : BaseFragment(R.layout.update_settings_fragment) {

    private var _binding: UpdateSettingsFragmentBinding? = null
    /**
     * Throws if read before created binds the view or after onDestroyView clears it.
     */
    private val binding: UpdateSettingsFragmentBinding get() = _binding!!
    /**
     * The subscription key comes from the lazy navigation arguments below, so it is read on first
     * access of this view model.
     */
    private val sharedSettingsViewModel: SharedSettingsViewModel by sharedViewModel { parametersOf(subscription) }
    private val viewModel: UpdateSettingsViewModel by viewModel { parametersOf(sharedSettingsViewModel) }
    private val stringsRepository: StringsRepository by inject()

    private val args: UpdateSettingsFragmentArgs by navArgs()
    /**
     * Lazy so the arguments are read only on first use, when the fragment's arguments exist.
     */
    private val subscription: Subscription by lazy { args.subscription }
    private val settingsPostRequest: SettingsPostReq by lazy { args.settingsPostRequest }
    private val settingCategory: SettingCategory by lazy { args.settingCategory }

    override fun created(view: View) {
        _binding = UpdateSettingsFragmentBinding.bind(boundView)
        fullscreen(true)
        setupViews()
        doUpdateSettings()
    }

    private fun setupViews() {
        initAnimatedLoader()
        binding.transactionView.setOnCloseListener {
            // Passing true also removes settingsFragment itself, so the user lands on the screen
            // beneath it.
            findNavController().popBackStack(R.id.settingsFragment, true)
        }
    }

    private fun doUpdateSettings() {
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so results
        // never touch the binding after it is set to null.
        viewModel.updateSettings(subscription, settingsPostRequest, settingCategory).asLiveData()
            .observe(
                viewLifecycleOwner
            ) {
                // Any result that is not a success, errors included, takes the failed branch.
                if (it.isSuccess()) {
                    binding.transactionView.success()
                } else {
                    binding.transactionView.failed()
                }
            }
    }

    private fun initAnimatedLoader() {
        binding.transactionView.startAnimation()
        binding.transactionView.setAnimationEndListener(object :
            AnimatedProgressView.AnimationEndListener {
            override fun afterFailedAnimationFinished() {
                displayFailedText()
                // The close button is made visible only here and in the success callback, after an
                // outcome animation has finished.
                binding.transactionView.setCloseButtonVisibility(true)
            }

            override fun afterSuccessAnimationFinished() {
                displaySuccessText()
                binding.transactionView.setCloseButtonVisibility(true)
            }
        })
    }

    private fun displaySuccessText() {
        binding.transactionView.updateTitle(getRepoString(R.string.addons_settings_settings_saved))
        binding.transactionView.updateBody(getRepoString(R.string.addons_settings_transaction_done_body))
    }

    private fun displayFailedText() {
        binding.transactionView.updateTitle(getRepoString(R.string.addons_settings_settings_transaction_failed_title))
        binding.transactionView.updateBody(getRepoString(R.string.addons_settings_addon_activate_failed_body))
    }

    private fun getRepoString(stringId: Int): String {
        return stringsRepository.getString(stringId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop it holding on
        // to the destroyed view.
        _binding = null
    }
}
