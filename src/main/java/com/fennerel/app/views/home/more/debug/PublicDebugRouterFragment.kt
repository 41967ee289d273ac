/*
 * Turns text typed into an autocomplete field into debug actions, shown inside a bottom sheet that
 * other screens share. created binds the view, sets the shared sheet's toolbar, and attaches a
 * text watcher and a dropdown of command ids. Each edit goes through onTextChanged, which maps the
 * lowercased text to a DebugCommands entry. That entry then navigates, runs a cache or preference
 * action, copies an id, or starts a log export. A recognised command also hides the keyboard and
 * empties the field, while any other text is left untouched. The log export runs in the
 * companion's suspend function, and the progress loader stays visible until that function's
 * callback hides it.
 */
package com.fennerel.app.views.home.more.debug

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.webkit.CookieManager
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.data.repository.VideoRepository
import com.fennerel.app.data.repository.transaction.BenefitTransactionRepository
import com.fennerel.app.utils.GeneralUtils
import com.fennerel.app.utils.hideKeyboard
import com.fennerel.app.utils.toDrawableWithTint
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.PublicDebugRouterFragmentBinding
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.logx.FileLoggerx
import com.fennerel.commonCore.logx.Logx
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.commonCore.preferences.UserPreferenceUtils
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.showAndFadeIn
import com.fennerel.commonUI.resolveColor
import com.fennerel.commonUI.views.GenericBottomSheetDialogViewModel
import com.fennerel.repository.caching.RepositoryCache
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PublicDebugRouterFragment :
    BaseFragment(R.layout.public_debug_router_fragment) {

    /**
     * The view model is scoped to the activity, so the toolbar values written here reach the sheet
     * that hosts this fragment, and its dismissed flag is the one that sheet sets.
     */
    private val bottomSheetViewModel: GenericBottomSheetDialogViewModel by sharedViewModel(owner = { requireActivity() })

    private var _binding: PublicDebugRouterFragmentBinding? = null
    /**
     * Reading this before created has bound the view throws IllegalStateException, because
     * checkNotNull rejects the null backing field.
     */
    private val binding get() = checkNotNull(_binding)

    private val appDispatchers: AppDispatchers by inject()
    private val fileLoggerx: FileLoggerx by inject()

    private val videoRepository: VideoRepository by inject()
    private val benefitTransactionRepository: BenefitTransactionRepository by inject()
    private val repositoryCache: RepositoryCache by inject()
    private val userPrefs: UserPreferenceUtils by inject()
    /**
     * The ids of these entries fill the dropdown. PUSH_ID is not in this list, so it runs only
     * when its id is typed out in full.
     */
    private val autoCompletedCommands = listOf(
        DebugCommands.DEBUG_LOGS,
        DebugCommands.CLEAR_VIDEO_CACHE,
        DebugCommands.SHOW_FEATURE_FLAGS,
        DebugCommands.SUBSCRIPTION_FILTERS,
        DebugCommands.CLEAR_BENEFIT_TRANSACTIONS,
        DebugCommands.TOGGLE_IGNORE_ESIM_BLACKLIST,
        DebugCommands.CLEAR_REPO_CACHE,
        DebugCommands.DEAUTHORIZE_LOGIN,
        DebugCommands.CLEAR_HIDE_RATING,
        DebugCommands.CLEAR_WEBVIEW_COOKIES,
    )
    private val appPrefs: AppPreferenceUtils by inject()

    /**
     * id is the exact lowercase text that triggers the command.
     */
    private enum class DebugCommands(val  id: String) {
        DEBUG_LOGS("debug logs"),
        CLEAR_VIDEO_CACHE("clear video cache"),
        SHOW_FEATURE_FLAGS("feature flags"),
        SUBSCRIPTION_FILTERS("filters"),
        PUSH_ID("push id"),
        CLEAR_BENEFIT_TRANSACTIONS("clear benefit transactions"),
        TOGGLE_IGNORE_ESIM_BLACKLIST("toggle ignore esim blacklist"),
        CLEAR_REPO_CACHE("clear cache"),
        DEAUTHORIZE_LOGIN("deauthorize login"),
        CLEAR_HIDE_RATING("clear hide rating"),
        CLEAR_WEBVIEW_COOKIES("clear webview cookies"),

        UNKNOWN("unknown");

        companion object {
            /**
             * Searches all entries and compares the whole string, so partial text such as "clear"
             * matches nothing and falls back to UNKNOWN.
             */
            fun fromId(id: String) = values().find { it.id == id } ?: UNKNOWN
        }
    }

    override fun created(view: View) {
        // Binds boundView, taken from BaseFragment, rather than the view parameter.
        _binding = PublicDebugRouterFragmentBinding.bind(boundView)

        bottomSheetViewModel.showToolbarBackButton.value = false
        bottomSheetViewModel.toolbarSmallTitle.value = "Kommandocentralen"
        // The robot icon is tinted with the colour that the theme's linkColor attribute resolves
        // to in the current context.
        bottomSheetViewModel.toolbarSmallTitleStartIcon.value = R.drawable.ic_ai_robot.toDrawableWithTint(requireContext(), requireContext().resolveColor(R.attr.linkColor))

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // afterTextChanged fires after every edit, including dropdown picks and
                // programmatic setText calls, so command matching runs on each keystroke.
                s?.let { onTextChanged(s.toString()) }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })


        binding.editText.setAdapter(
            ArrayAdapter(
                requireContext(), R.layout.debug_autocomplete_dropdown_item,
                autoCompletedCommands.map { it.id }.toTypedArray()
            )
        )

        // Calls clear on the shared view model only when the emitted value is true; a false
        // emission does nothing.
        bottomSheetViewModel.dismissed.observe(viewLifecycleOwner) {
            if (it) bottomSheetViewModel.clear()
        }
    }

    // Runs a command as soon as the typed text matches its id
    private fun onTextChanged(text: String) {
        // Lowercasing makes matching case-insensitive, so "Debug Logs" maps to DEBUG_LOGS. Spaces
        // are not trimmed, so "debug logs " maps to UNKNOWN and is ignored.
        when (DebugCommands.fromId(id = text.lowercase())) {
            DebugCommands.SHOW_FEATURE_FLAGS -> findNavController().navigate(
                PublicDebugRouterFragmentDirections.actionPublicDebugRouterFragmentPublicDebugFragment()
            )
            DebugCommands.SUBSCRIPTION_FILTERS -> {
                findNavController().navigate(
                    PublicDebugRouterFragmentDirections.actionPublicDebugRouterFragmentDebugSubFilterFragment()
                )
            }
            DebugCommands.DEBUG_LOGS -> {
                sendSupportLogs()
            }
            DebugCommands.PUSH_ID -> {
                copyPushIdToClipBoard()
            }
            DebugCommands.CLEAR_VIDEO_CACHE -> clearVideoCache()
            DebugCommands.CLEAR_BENEFIT_TRANSACTIONS -> clearBenefitTransactions()
            DebugCommands.TOGGLE_IGNORE_ESIM_BLACKLIST -> toggleIgnoreEsimBlacklist()
            DebugCommands.CLEAR_REPO_CACHE -> clearRepoCache()
            DebugCommands.DEAUTHORIZE_LOGIN -> {
                // Overwrites the session id with a fixed string, then confirms with a toast.
                session.sessionID = "deauthorized!"
                toast("Done!")
            }
            DebugCommands.CLEAR_WEBVIEW_COOKIES -> {
                // Passing a null callback means the outcome of the cookie removal is not reported;
                // the toast shows regardless.
                CookieManager.getInstance().removeAllCookies(null)
                toast("Done!")
            }
            DebugCommands.CLEAR_HIDE_RATING -> {
                userPrefs.remove("last_app_version_rating")
                toast("Done!")
            }
            else -> return
        }

        // Only a matched command reaches this point, because the else branch returns first and
        // leaves partial input in the field.
        hideKeyboard()

        // Emptying the field fires afterTextChanged again with "". That maps to UNKNOWN and
        // returns early, so the command does not run a second time.
        binding.editText.setText(null)
    }

    private fun clearRepoCache() {
        repositoryCache.clear()
        toast("Cleared repo cache")
    }

    private fun clearBenefitTransactions() {
        // The count is read before clear runs, so the toast reports how many were removed. For
        // example, 3 stored transactions gives "Cleared 3 benefit transactions!".
        val n = benefitTransactionRepository.transactions.size
        benefitTransactionRepository.clear()
        toast("Cleared $n benefit transactions!")
    }

    private fun toggleIgnoreEsimBlacklist() {
        // Reads the stored flag and saves its inverse, so each run flips it. The toast shows the
        // new value.
        val currentValue = appPrefs.getBoolean("IGNORE_ESIM_BLACKLIST_KEY")
        appPrefs.save("IGNORE_ESIM_BLACKLIST_KEY", !currentValue)
        toast("Ignore esim blacklist set to ${!currentValue}!")
    }

    override fun onResume() {
        super.onResume()
        // Hides the loader on every resume, for example after coming back from the share chooser
        // that log export opens.
        binding.linkLoader.hide()
    }

    private fun clearVideoCache() {
        videoRepository.clearCache()
        toast("Cleared video cache!")
    }

    private fun sendSupportLogs() {
        binding.linkLoader.showAndFadeIn()
        // The coroutine runs in lifecycleScope on the main dispatcher, so the callback that hides
        // the loader touches the view on the main thread.
        lifecycleScope.launch(appDispatchers.main) {
            exportLogsToZipAndShare(
                fileLoggerx = fileLoggerx,
                activity = requireActivity()
            ) {
                binding.linkLoader.hide()
            }
        }
    }

    private fun copyPushIdToClipBoard() {
        val pushId = session.user?.prefixedPublicId
        GeneralUtils.copyTextToClipboard(requireContext(), pushId)
        toast("Copied to clipboard: $pushId")
        binding.linkLoader.hide()
    }

    private fun toast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }

    companion object {
        private const val TAG = "PublicDebugRouterFragment"

        /**
         * Exports the debug logger's logs to a zip and shares them with support
         */
        suspend fun exportLogsToZipAndShare(
            fileLoggerx: FileLoggerx,
            activity: Activity,
            isFinished: () -> Unit,
        ) {
            // runCatching captures any exception thrown by exportToZip, so a failed export shows a
            // toast instead of propagating.
            val exportResult = kotlin.runCatching { fileLoggerx.exportToZip() }

            if(exportResult.isFailure) {
                Toast.makeText(activity, "Could not export logs!", Toast.LENGTH_SHORT).show()
            }

            // A Result is either a failure or a success, so exactly one of these two branches
            // runs.
            if (exportResult.isSuccess) {
                val exportedLogs = exportResult.getOrThrow()
                // Turns the exported zip File into a content URI under the authority read from
                // resources. getUriForFile throws IllegalArgumentException if the file lies
                // outside the paths set up for that provider.
                val uri = FileProvider.getUriForFile(
                    activity,
                    activity.getString(R.string.file_provider_authority),
                    exportedLogs
                )

                Logx.v(
                    TAG,
                    "Exported logs (shareable uri:${uri.path})"
                )
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Acme support appdata")
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                // Lets the app that receives the intent read the content URI without holding
                // storage permission.
                shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                // Wraps the send intent in a chooser, so the user picks the target app each time.
                activity.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        "Dela appdata med Acmes support"
                    )
                )
            }
            // Runs after both the failure and the success branch, so the caller can hide its
            // loader in either case.
            isFinished()
        }
    }
}
