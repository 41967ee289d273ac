package com.fennerel.app.core.ui

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDestination
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelView
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.analyticsv2.sendAnalytics2Screen
import com.fennerel.app.core.error.ErrorHandlingActivity
import com.fennerel.app.utils.extensions.openLinkInBrowser
import com.fennerel.app.utils.extensions.openLinkInBrowserAndReloginIfNeeded
import com.fennerel.app.utils.extensions.openMittFennerelInGooglePlay
import com.fennerel.app.utils.handleCourtineApiError
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.BaseFragmentBinding
import com.fennerel.app.views.BaseViewModel
import com.fennerel.app.views.home.InternalNavigation
import com.fennerel.commonCore.logx.Logx
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.views.AppBar
import com.fennerel.commonUI.views.alert_banner.AlertBannersView
import com.fennerel.commonUI.views.alert_banner.Banner
import com.fennerel.commonUI.views.alert_banner.BannerType
import com.fennerel.domain.LinkProperties
import com.fennerel.domain.Session
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

abstract class BaseFragment(private val contentLayoutId: Int = 0) : Fragment(contentLayoutId),
    CommonMethods,
    AlertBannerMethods {
    private val TAG = "BaseFragment"
    lateinit var boundView: View
    open val screen: String? = null
    open val screenv2: Screenv2? = null
    lateinit var tracker: AnalyticService
    val session: Session by inject()
    private lateinit var bindView: BaseFragmentBinding
    private var basicLoaderBackground: Drawable? = null
    private var basicLoaderTransparent = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
        Logx.v(TAG, "create (class: ${this::class.simpleName}, screen: $screen)")
    }

    /* Fragments have a unique lifecycle:
    * - onCreate is received only on initialization
    * - onCreateView and onViewCreated are called when returning from the backstack
    * */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Resolved on every view creation, including a return from the backstack, because the
        // service takes the current context as a parameter.
        tracker = getKoinScope().get(AnalyticService::class, parameters = { parametersOf(requireContext()) });
        bindView =
            DataBindingUtil.inflate(inflater, R.layout.base_fragment, container, false)
        basicLoaderTransparent = false
        // Runs the view-level onCreate hook with the base layout root, before the content stub is
        // inflated. At this point boundView is not yet assigned, so subclasses should only touch
        // base layout views here.
        onCreate(bindView.root)
        return bindView.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logx.v(TAG, "created view (class: ${this::class.simpleName}, screen: $screen)")
        super.onViewCreated(view, savedInstanceState)
        // Must come before preCreated and created, since both receive a view whose content lives
        // in boundView.
        inflateView()
        preCreated(view)
        created(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyedView()
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start, not only the first, so nonOwnerUser may run many times per
        // fragment.
        if (!session.isOwner) {
            nonOwnerUser()
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including returning from the backstack or from another activity.
        // Each return therefore counts as a new screen view.
        screen?.let {
            fennerelView { name = it }.sendTo(tracker)
        }
        screenv2?.let{
            sendAnalytics2Screen(it)
        }
        Logx.v(TAG, "resume (class: ${this::class.simpleName}, screen: $screen)")
        resumed()
    }

    override fun onPause() {
        Logx.v(TAG, "pause (class: ${this::class.simpleName}, screen: $screen)")
        super.onPause()
        paused()
    }

    override fun onStop() {
        super.onStop()
        stopped()
    }

    open fun inflateView() {
        // The listener is registered before inflate() so that boundView is assigned during the
        // inflate call. That way it is already set when preCreated and created run.
        bindView.stubView.setOnInflateListener { _, inflated ->
            boundView = inflated
        }
        // Because onCreateView is overridden, the layout id passed to Fragment is never inflated
        // by Fragment itself. It is inflated here into the stub of base_fragment instead, using
        // getLayout(), which defaults to contentLayoutId.
        bindView.stubView.viewStub?.layoutResource = getLayout()
        bindView.stubView.viewStub?.inflate()
    }

    override fun onDestroy() {
        Logx.v(TAG, "destroy (class: ${this::class.simpleName}, screen: $screen)")
        super.onDestroy()
        destroyed()
    }

    // Whether the navigation destination is this fragment (plain or dialog destination)
    private fun arrivingAtThisFragment(destination: NavDestination) : Boolean {
        // Matching is by class name only, so any instance of this fragment class counts as a
        // match.
        if (destination is FragmentNavigator.Destination && destination.className == javaClass.name ||
            destination is DialogFragmentNavigator.Destination && destination.className == javaClass.name) {
            return true
        }
        return false
    }

    /* UI Management */

    fun fullscreen(enable: Boolean) {
        val activity = activity as? InternalNavigation
        activity?.fullscreen(enable)
    }

    fun showBasicLoader() {
        if (basicLoaderTransparent) {
            bindView.generalProgress.background = basicLoaderBackground
            basicLoaderTransparent = false
        }
        bindView.generalProgress.show()
    }

    fun hideBasicLoader() {
        bindView.generalProgress.hide()
    }

    fun showTransparentBasicLoader() {
        // The previous background is kept and restored by the next showBasicLoader call.
        if (!basicLoaderTransparent) {
            basicLoaderBackground = bindView.generalProgress.background
            basicLoaderTransparent = true
        }
        bindView.generalProgress.setBackgroundResource(R.color.transparent)
        bindView.generalProgress.show()
    }

    /* Exception/Error Handling */

    fun handleException(error: Throwable?, errorMessage: String? = null) {
        // requireActivity throws IllegalStateException when detached. handleExceptionInBackground
        // instead uses the nullable activity and does nothing when detached.
        val activity = requireActivity() as? BaseActivity
        activity?.handleException(error, errorMessage)
    }

    fun handleExceptionInBackground(error: Throwable) {
        val activity = activity as? BaseActivity
        activity?.handleExceptionInBackground(error)
    }

    fun handleExceptionAndLogToSplunk(error: Throwable, tag: String, id: String?) {
        val activity = activity as? BaseActivity
        activity?.handleExceptionAndLogToSplunk(error, tag, id)
    }

    // Tooltips

    fun showToolTip(view: View, title: Int, message: Int) {
        val activity = activity as? ToolTipActivity
        activity?.highlightTarget(view, title, message)
    }

    @CallSuper
    fun logError(error: Throwable) {
        val activity = requireActivity() as? BaseActivity
        activity?.logError(error)
    }

    /** CommonMethods.kt **/

    override fun displayLoading(loading: Boolean) {
        // TODO Can convert this to a callback?
    }

    /** --- Alert Banners --- **/

    override fun push(banner: Banner) {
        val activity = requireActivity() as? BaseActivity
        activity?.push(banner)
    }

    override fun push(banners: List<Banner>) {
        val activity = requireActivity() as? BaseActivity
        activity?.push(banners)
    }

    override fun removeBannerBy(tag: String) {
        val activity = requireActivity() as? BaseActivity
        activity?.removeBannerBy(tag)
    }

    override fun removeAllBanners() {
        val activity = requireActivity() as? BaseActivity
        activity?.removeAllBanners()
    }

    override fun removeBannersExcept(tags: ArrayList<String>) {
        val activity = requireActivity() as? BaseActivity
        activity?.removeBannersExcept(tags)
    }

    override fun set(alertBannerListenerView: AlertBannersView.AlertBannerListener) {
        val activity = requireActivity() as? BaseActivity
        activity?.set(alertBannerListenerView)
    }

    /** ErrorHandling **/

    override fun displayErrorMessage(message: String?, mException: Exception) {
        val errorMessage = requireContext().handleCourtineApiError(message, mException, session)
        showError(errorMessage)
    }

    override fun showError(mErrorMessage: String) {
        push(Banner(message = mErrorMessage, typeAlert = BannerType.ERROR, dismissible = false))
    }

    override fun nonOwnerUser() {
        // Implement in children
    }

    /* --- ViewModel / Livecycle --- */

    open fun initialize() {
        // Perform tree initialization (tasks before inflation)
    }

    open fun onCreate(view: View) {
        // Perform global view setup (decorations, events, etc)
    }

    open fun preCreated(view: View) {
        // Perform per-view setup that isn't concerned with viewmodels
    }

    open fun created(view: View) {
        // Perform view setup concerned with hooking to viewmodels
    }

    open fun resumed() {
        // Unique behaviour for when the view/fragment is being moved into focus
    }

    open fun paused() {
        // Unique behaviour for when the view/fragment is being moved out of focus
    }

    open fun stopped() {
        // Cleanup resources consumed by the view
    }

    open fun destroyedView() {
        // Nullify the views, and views depenent on view sibling views
    }

    open fun destroyed() {
        // Delete all objects that are not relevant after the lifecycle of the fragment
    }

    // --

    @CallSuper
    open fun getLayout(): Int = contentLayoutId

    /* --- Navigation --- */

    /**
     * Provides traversal to Activity Level View.
     * - Fragments can be embedded within fragments, and by default navigation will navigate to the
     * deepest level first, meaning child `NavHostFragment`s take priority.
     * - To circumvent this behaviour, the root activity level `NavHostFragment` by the traversing
     * its managed Fragments. Note this only acknowledges the topmost level `NavHostFragment`
     * though.
     * - To unravel all `NavHostFragment`s, the easiest way is to probably traverse to a root
     * activity the orrisponds to a `NavHostFragment`, and recursively invoke this method there.
     */
    fun navigateActivityLevel(direction: NavDirections) {
        // Treats the first fragment of the activity's manager as the root NavHostFragment. This
        // throws NoSuchElementException when the activity has no fragments, and does nothing when
        // that fragment has no view.
        val root = requireActivity().supportFragmentManager.fragments.first()
        root.view?.let {
            Navigation.findNavController(it).navigate(direction)
        }
    }

    fun setActivityLevelFragmentResultListener(
        requestKey: String,
        resultListener: FragmentResultListener) {
            // Registered on the activity's manager but bound to the view lifecycle. The listener
            // is removed when the view is destroyed, and results are delivered only while it is at
            // least STARTED.
            requireActivity().supportFragmentManager.setFragmentResultListener(
                requestKey,
                viewLifecycleOwner,
                resultListener
        )
    }

    fun setActivityLevelFragmentResult(requestKey: String, bundle: Bundle) {
        // Only listeners registered on the activity's manager receive this, such as those added
        // through setActivityLevelFragmentResultListener.
        requireActivity().supportFragmentManager.setFragmentResult(requestKey, bundle)
    }

    fun addOnBackPressedHandler(handleOnBackPressed: () -> Unit) {
        // Enabled from creation. It is added after existing callbacks, so it takes precedence over
        // them, and it is removed when the view is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleOnBackPressed.invoke()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    /* App Bar */

    /**
     * In some views the hierarchical structure puts appbars on sibling fragments.
     */
    fun updateParentAppBar(update: AppBar.() -> Unit) {
        // Waits until the fragment is RESUMED, so the parent views and fragments are attached
        // before searching. The block is suspended whenever the lifecycle drops below RESUMED.
        lifecycleScope.launchWhenResumed {
            // The view-tree search runs first. The parent-fragment chain is only searched when no
            // ancestor view holds an AppBar.
            val parentBinding = findParentViewGroupAppBar()
            ?: findParentFragmentAppBar()
            if (parentBinding !== null) {
                update(parentBinding)
            } else {
                Logx.eReport(IllegalStateException("Could not find parent app bar (from ${this::class.simpleName})"))
            }
        }
    }


    fun requireParentAppBar() : AppBar {
        // Throws NullPointerException when no ancestor view has an AppBar child. The
        // parent-fragment chain is not searched here.
        return findParentViewGroupAppBar()!!
    }

    fun findParentViewGroupAppBar() : AppBar? {
        return recursiveAncestralViewGroupAppBarSearch(view?.parent as? ViewGroup)
    }

    /**
     * Recursively searches through ancestral view leaves for an `AppBar`.
     * Returns nullable so we can throw a more appropriate error message in development.
     */
    private fun recursiveAncestralViewGroupAppBarSearch(v: ViewGroup?) : AppBar? {
        return if (v === null)
            // Only the direct children of each ancestor are checked, not deeper descendants. The
            // nearest ancestor with an AppBar child wins.
            null
        else
            v.children.filterIsInstance<AppBar>().firstOrNull() ?:
            recursiveAncestralViewGroupAppBarSearch(v.parent as? ViewGroup)
    }

    fun findParentFragmentAppBar() : AppBar? {
        return recursiveAncestralFragmentAppBarSearch(parentFragment)
    }

    /**
     * Recursively searches through ancestral fragment parents for an `AppBar`.
     * Returns nullable so we can throw a more appropriate error message in development.
     */
    private fun recursiveAncestralFragmentAppBarSearch(p: Fragment?) : AppBar? {
        return if (p === null)
            null
        else
            (p as? BaseFragment)?.boundView?.let {
                (it as? ViewGroup)?.children?.filterIsInstance<AppBar>()?.firstOrNull()
            } ?:
            recursiveAncestralFragmentAppBarSearch(p.parentFragment)
    }

    /* Link Handling */

    fun openLinkInBrowserAndRelogin(properties: LinkProperties?) {
        if (properties != null) {
            openLinkInBrowserAndReloginIfNeeded(properties)
        } else {
            (activity as? ErrorHandlingActivity)?.showErrorMessage(getString(R.string.error_open_external_link))
        }
    }

    fun openLinkInBrowser(properties: LinkProperties?, tracker: AnalyticService? = null) {
        if (properties != null) {
            openLinkInBrowser(properties.link.url)
        } else {
            (activity as? ErrorHandlingActivity)?.showErrorMessage(getString(R.string.error_open_external_link))
        }
    }

    /**
     * Connects any flows that propagate navigation
     */
    fun observeNavigationFlows(viewModel: BaseViewModel, onClose: () -> Unit = { }) {
        // Observers are bound to viewLifecycleOwner and dropped with the view. Call this again
        // each time the view is created, e.g. from created().
        viewModel.navigateDirectionFlow.asLiveData().observe(viewLifecycleOwner) { destination ->
            findNavController().navigate(destination)
        }

        viewModel.navigateCloseFlow.asLiveData().observe(viewLifecycleOwner) {
            onClose()
        }

        viewModel.navigateGooglePlayMittFennerel.asLiveData().observe(viewLifecycleOwner) {
            requireContext().openMittFennerelInGooglePlay()
        }
    }

    fun observeLinkNavigationFlows(viewModel: BaseViewModel) {
        viewModel.navigateLinkURL.observe(viewLifecycleOwner) { properties ->
            openLinkInBrowserAndReloginIfNeeded(properties, tracker)
        }

        viewModel.navigateUrl.observe(viewLifecycleOwner) {
            // Null URLs are ignored rather than reported as an error.
            if (it != null) {
                openLinkInBrowser(it)
            }
        }
    }

    fun onCallSupportNativePhoneApp() {
        // ACTION_DIAL only opens the dialer with 55501 filled in; the user must place the call, so
        // no call permission is required.
        val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "55501", null))
        startActivity(intent)
    }
}
