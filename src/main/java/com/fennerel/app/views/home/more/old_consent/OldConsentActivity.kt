/*
 * Shows the consent list, asks the view model to load it, and reacts to the view model's streams.
 * One stream fills the adapter. Another closes the screen with RESULT_OK once a consent change
 * succeeds. A third opens links. Switch toggles from the adapter flow back into the view model,
 * and the progress indicator follows each stream's LOADING, SUCCESS and ERROR states.
 */
package com.fennerel.app.views.home.more.old_consent

import android.app.Activity
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseActivity
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.ActivityOldConsentBinding
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.repository.utils.DataStatus
import org.koin.androidx.viewmodel.ext.android.viewModel

class OldConsentActivity : BaseActivity(), ConsentAdapterListener {
    val viewModel: OldConsentViewModel by viewModel()
    override val screen: String = "More - Consent for data"
    override val screenv2: Screenv2 = Screenv2("more_consent")
    /**
     * Created with the activity itself as listener, so adapter toggles land in onSwitchToggled.
     */
    private val consentAdapter = ConsentAdapter(this)
    private lateinit var binding: ActivityOldConsentBinding

    override fun getLayout(): Int = R.layout.activity_old_consent

    override fun initializer() {

        binding = ActivityOldConsentBinding.bind(boundView)

        // Assigned before initObservers calls getConsent, so the text is already set when loading
        // starts.
        viewModel.readMoreText = viewModel.createStyledStringWithLink(this)
        initAdapter()

        initObservers()

        setupAppBar()

        // Default result, so leaving by back button or app bar reports cancelled; only a
        // successful consent change replaces it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED)

    }

    private fun initAdapter() {
        binding.consentList.adapter = consentAdapter
    }

    private fun setupAppBar() {
        binding.appBar.setup(showBackButton = true, backButtonListener = { finish() })
    }

    private fun initObservers(){

        viewModel.getConsent()
        // Shown at once rather than waiting for a LOADING status.
        binding.generalProgress.show()

        viewModel.consentsViewItems.observe(this) { data ->

            when (data.status) {
                DataStatus.LOADING -> {
                    binding.generalProgress.show()
                }
                DataStatus.SUCCESS -> {
                    binding.generalProgress.hide()
                    consentAdapter.items = data.data
                    // The whole list is redrawn because the item list is replaced outright.
                    consentAdapter.notifyDataSetChanged()
                }
                DataStatus.ERROR -> {
                    binding.generalProgress.hide()
                    // The error case still replaces the items with whatever data the status
                    // carries.
                    consentAdapter.items = data.data
                    consentAdapter.notifyDataSetChanged()
                }
                else -> {}
            }

        }

        viewModel.changeConsentList.observe(this) { data ->

            when (data.status) {
                DataStatus.LOADING -> {
                    binding.generalProgress.show()
                }
                DataStatus.SUCCESS -> {
                    // Tracking events are posted only after a successful change, before the
                    // activity finishes.
                    viewModel.postEvents(tracker)
                    binding.generalProgress.hide()
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                DataStatus.ERROR -> {
                    // The screen stays open and the result stays cancelled.
                    binding.generalProgress.hide()
                }
                else -> {}
            }

        }

        viewModel.navigateLinkURL.observe(this, { it -> this.openLinkInBrowserAndRelogin(it) })
    }

    /**
     * Passes the toggled consent id and its new state to the view model.
     */
    override fun onSwitchToggled(id: String, isChecked: Boolean) {
        viewModel.consentSettingsChanged(id, isChecked)
    }
}
