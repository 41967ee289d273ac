/*
 * Shows a data collection consent screen, which the companion starts only while the saved
 * data_collection_agree flag is not true. On creation it asks the view model for a link group and
 * builds one tappable text row per link; on error it reveals two fixed link views instead. Tapping
 * a row asks the view model to fetch that link, and its navigateLinkURL result opens the browser.
 * Every click is tracked as an event in the same category. Approving saves the flag, may start
 * push activation and finishes; going back closes the task and ends the process.
 */
package com.fennerel.app.views.data_collection

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.addLabel
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.app.core.ui.BaseActivity
import com.fennerel.app.utils.extensions.openLinkInBrowser
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.ActivityDataCollectionBinding
import com.fennerel.app.views.push.PushActivationActivity
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.domain.LinkKey
import com.fennerel.domain.linkgroup.LinkGroup
import com.fennerel.domain.linkgroup.LinkMetadata
import kotlin.system.exitProcess
import org.koin.android.ext.android.inject

class DataCollectionActivity : BaseActivity() {
    private val appPreferenceUtils: AppPreferenceUtils by inject<AppPreferenceUtils>()
    private val viewModel: DataCollectionViewModel by inject<DataCollectionViewModel>()
    private lateinit var binding: ActivityDataCollectionBinding
    override fun getLayout(): Int = R.layout.activity_data_collection
    override val screen: String = "Layer one"

    /**
     * binding is lateinit, so any access before this assignment throws.
     */
    override fun initializer() {
        binding = ActivityDataCollectionBinding.bind(boundView)
         setupListeners()
    }

    companion object {
        fun maybeShowActivity(context: Context, appPreferences: AppPreferenceUtils) {
            // The approve button below is the only place in this class that sets this flag.
            if (!appPreferences.getBoolean("data_collection_agree")) {
                context.startActivity(Intent(context, DataCollectionActivity::class.java))
            }
        }
    }

    /**
     * When screen start
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.getLinkGroup()
        viewModel.linkGroup.observe(this, Observer { linkGroup ->
            when {
                linkGroup.isLoading -> {
                    binding.dataCollectionProgress.visibility = View.VISIBLE
                }
                linkGroup.isSuccess -> {
                    binding.dataCollectionProgress.visibility = View.GONE
                    successLinkGroupsView(linkGroup.data)
                }
                linkGroup.isError -> {
                    // Just show links manually
                    binding.dataCollectionProgress.visibility = View.GONE
                    binding.dataProtectionPolicy.visibility = View.VISIBLE
                    binding.termsAndConditions.visibility = View.VISIBLE
                }
            }
        })

        // Receives what fetchAndNavigateToLink produces and passes it to the browser helper.
        viewModel.navigateLinkURL.observe(this, Observer { properties ->
            openLinkInBrowserAndRelogin(properties)
        })
    }

    /**
     * A null group or a null link list adds nothing. Rows are appended without clearing, so a
     * second success would add duplicate rows.
     */
    private fun successLinkGroupsView(linkGroup: LinkGroup?) {
        val linearLayout: LinearLayout = binding.links
        linkGroup?.links?.forEach { link ->
            val textView = TextView(this)
            textView.text = link.title
            // Each view created at runtime gets a unique id here, because it is not declared in
            // the layout.
            textView.id = View.generateViewId()

            val linearLayoutParam = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            linearLayoutParam.gravity = Gravity.CENTER_HORIZONTAL

            linearLayoutParam.topMargin = resources.getDimensionPixelSize(R.dimen.spacing16)

            textView.layoutParams = linearLayoutParam
            textView.setBackgroundResource(R.drawable.ripple_effect)
            linearLayout.addView(textView)
            // The setTextAppearance overload that takes only a style exists from API 23; older
            // devices need the deprecated overload that also takes a Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView.setTextAppearance(R.style.DataCollectionTextLink)
            } else {
                textView.setTextAppearance(this, R.style.DataCollectionTextLink)
            }

            textView.setOnClickListener {
                onLinkRowClick(link)
            }
        }
    }

    private fun onLinkRowClick(link: LinkMetadata) {
        viewModel.fetchAndNavigateToLink(link.linkKey)
        // Keys other than these two are tracked with a blank label.
        val label = when (link.linkKey) {
            LinkKey.TSE_INTEGRITY_POLICY.id -> "Data Protection Policy"
            LinkKey.TSE_TERMS_MY_FENNEREL.id -> "Terms and Conditions"
            else -> ""
        }
        dataCollectionEvent().addLabel(label).sendTo(tracker)
    }

    private fun setupListeners() {
        binding.dataProtectionPolicy.setOnClickListener {
            // These fallback views open string resources directly and skip the view model.
            dataCollectionEvent().addLabel("Data Protection Policy").sendTo(tracker)
            openLinkInBrowser(R.string.data_protection)
        }
        binding.termsAndConditions.setOnClickListener {
            dataCollectionEvent().addLabel("Terms and Conditions").sendTo(tracker)
            openLinkInBrowser(R.string.terms_and_conditions)
        }
        binding.approve.setOnClickListener {
            dataCollectionEvent().addLabel("I approve").sendTo(tracker)
            // Once this flag is saved, maybeShowActivity no longer starts this screen.
            appPreferenceUtils.save("data_collection_agree", true)
            PushActivationActivity.maybeStartActivity(this)
            finish()
        }
    }

    override fun onBackPressed() {
        dataCollectionEvent().addLabel("Cancel").sendTo(tracker)
        // Going back counts as refusal. finishAffinity closes every activity in the task, and
        // exitProcess(0) then ends the process.
        finishAffinity()
        exitProcess(0)
    }

    /**
     * Builds a new click event in the "Layer one" category, which matches screen; each caller adds
     * its own label before sending.
     */
    private fun dataCollectionEvent() = fennerelEvent {
        category = "Layer one"
        action = EventAction.CLICK
    }
}
