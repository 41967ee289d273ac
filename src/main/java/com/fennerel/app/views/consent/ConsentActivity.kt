/*
 * Hosts the consent screens in a navigation graph and decides how the app reacts when the user
 * leaves them. Companion helpers start the activity with two extras: which screen to open first
 * and whether back may close it. Lazy properties read those extras once the activity exists.
 * initializer binds the layout and then builds the graph with the chosen start screen. Back
 * presses pop the navigation stack first; at its root they either leave normally or shut the task
 * and process down, and finish() posts ConsentEvent on the shared EventFlow.
 */
package com.fennerel.app.views.consent

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.EventFlow
import com.fennerel.app.core.ui.BaseActivity
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.ActivityConsentBinding
import com.fennerel.repository.ConsentRepository
import org.koin.android.ext.android.getKoinScope
import kotlin.system.exitProcess

class ConsentActivity : BaseActivity() {

    companion object {
        const val ARG_ALLOW_CLOSE_ACTIVITY: String = "ARG_ALLOW_BACK"
        const val ARG_SHOW_FRAGMENT: String = "ARG_SHOW_FRAGMENT"

        /**
         * Starts the activity only while the repository reports no answer, opening START with
         * closing disabled.
         */
        fun maybeShowActivity(context: Context, consentRepository: ConsentRepository) {
            if (!consentRepository.hasAnswered()) {
                showActivity(context, ConsentFragment.START, false)
            }
        }

        /**
         * The screen travels as its enum name, and fromString maps it back, so a missing or
         * unknown name opens START.
         */
        fun showActivity(context: Context, showFragment: ConsentFragment, allowClose: Boolean) {
            context.startActivity(
                Intent(context, ConsentActivity::class.java)
                    .putExtra(ARG_ALLOW_CLOSE_ACTIVITY, allowClose)
                    .putExtra(ARG_SHOW_FRAGMENT, showFragment.name)
            )
        }

        /**
         * Next opens SETTINGS with closing allowed. No close listener is passed, so close only
         * posts the event and dismisses.
         */
        fun showConsentDialog(context: Context, dialogType: ConsentDialog.DialogType) {
            ConsentDialog(
                context = context,
                onClickNext = {
                    showActivity(context, ConsentFragment.SETTINGS, allowClose = true)
                },
                dialogType = dialogType
            ).show()
        }

    }

    /**
     * Marker posted when this activity finishes or the dialog's close button is pressed.
     */
    object ConsentEvent

    private lateinit var binding: ActivityConsentBinding

    override val screenv2 = Screenv2("consent_settings")

    private val eventFlow: EventFlow by lazy { getKoinScope().get<EventFlow>() }
    /**
     * Defaults to false when the extra is absent, which makes back at the root exit the app.
     */
    private val allowCloseActivity by lazy { intent.getBooleanExtra(ARG_ALLOW_CLOSE_ACTIVITY, false) }
    private val showFragment by lazy { ConsentFragment.fromString(intent.getStringExtra(ARG_SHOW_FRAGMENT)) }

    override fun getLayout(): Int = R.layout.activity_consent

    override fun initializer() {
        binding = ActivityConsentBinding.bind(boundView)
        initNavGraph()
    }

    private fun initNavGraph() {

        val navHostFragment =
            binding.fragmentContainer.getFragment<Fragment>() as NavHostFragment

        val navController = navHostFragment.navController
        val navInflater = navController.navInflater
        val graph = navInflater.inflate(R.navigation.navigation_graph_consent)
        // Replaces the inflated graph's start destination and must happen before setGraph. For
        // example, SETTINGS shows the settings screen first.
        graph.setStartDestination(showFragment.id)
        navController.setGraph(graph, null)
    }

    override fun onBackPressed() {
        with(binding.fragmentContainer) {
            // For example, opened on START and then moved to SETTINGS: the first back pops to
            // START, and the second reaches the branches below.
            if (findNavController().previousBackStackEntry != null) {
                findNavController().popBackStack()
            } else if (!allowCloseActivity) {
                // When closing is not allowed, this finishes every activity in the task and then
                // ends the process with status 0.
                finishAffinity()
                exitProcess(0)
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun finish() {
        // Posted before super.finish, so listeners receive ConsentEvent on each finish() call.
        eventFlow.postEvent(ConsentEvent)
        super.finish()
    }

    enum class ConsentFragment(val id: Int) {
        START(R.id.consentStartFragment),
        SETTINGS(R.id.consentSettingsFragment);

        companion object {
            /**
             * Matches exact enum names only. A null or unmatched name falls back to START.
             */
            fun fromString(name: String?) = values().find { it.name == name } ?: START
        }
    }

}
