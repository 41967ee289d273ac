/*
 * Hosts a child navigation graph inside a blurred, dimmed bottom sheet and drives its toolbar,
 * drag handle, height, soft input mode and bottom area from live values in an activity-scoped view
 * model. onCreateView first seeds the toolbar from arguments and subscribes to the view model. It
 * then sets the graph named by the nav graph argument, with a Bundle built from the "subData"
 * parcelable, after checking that its keys cover the start destination's required arguments. A
 * destination listener writes back whether the toolbar back button shows, and back presses read
 * that value to decide between popping the child stack and dismissing. Dismissal resets the shared
 * view model, and a destroy that is not a configuration change resets it too.
 */
package com.fennerel.commonUI.views

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fennerel.commonCore.extensions.pxFromDp
import com.fennerel.commonCore.logx.Logx
import com.fennerel.commonUI.R
import com.fennerel.commonUI.ThemeManager
import com.fennerel.commonUI.databinding.GenericBottomSheetDialogBinding
import com.fennerel.commonUI.extensions.dialogDim
import com.fennerel.commonUI.extensions.fadeOutAndHide
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.setBlurBehindRadiusCompat
import com.fennerel.commonUI.extensions.showAndFadeIn
import java.io.Serializable
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implementing KoinComponent is what lets themeManager be resolved with inject(), separately from
 * the view model delegate.
 */
class GenericBottomSheetDialog : BottomSheetDialogFragment(), KoinComponent {

    /**
     * Scoped to the activity, so the same view model outlives this dialog; that is why it is
     * cleared on dismiss and again in onDestroy, unless the activity is only being recreated.
     */
    private val viewModel: GenericBottomSheetDialogViewModel by sharedViewModel(
        owner = { requireActivity() }
    )

    private val themeManager: ThemeManager by inject()

    private val TAG = "GenericBottomSheetDialog"

    /**
     * Assigned in onCreateView; the binding getter throws a NullPointerException if read before
     * that, so every observer and listener that touches views is registered only after inflation.
     */
    private var _binding: GenericBottomSheetDialogBinding? = null
    private val binding get() = _binding!!
    /**
     * Null until inflateNavigationGraph runs; back presses, the toolbar back listener and the
     * destination listener all go through it and do nothing while it is null.
     */
    internal var childNavController: NavController? = null

    /**
     * The same style is handed to the BottomSheetDialog built in onCreateDialog through the theme
     * property.
     */
    override fun getTheme(): Int {
        return R.style.GenericBottomSheetDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Blur behind needs both the window flag and a radius; the radius is 6 dp converted to
        // pixels for the window's own context.
        return object : BottomSheetDialog(requireContext(), theme) {
            init {
                window?.let { window ->
                    window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                    window.setBlurBehindRadiusCompat(window.context.pxFromDp(6))
                }
            }

            /**
             * The result depends on the toolbar back button value. If it is hidden, back dismisses
             * when the sheet is dismissible or an end button shows, and is otherwise ignored. For
             * example, dismissible false with an end button still dismisses. If it is shown, back
             * pops the child stack and dismisses only when nothing was popped and the sheet is
             * dismissible.
             */
            override fun onBackPressed() {
                val dismissible = viewModel.dismissible.value == true
                val alwaysDismiss = viewModel.showToolbarEndButton.value == true
                if (viewModel.showToolbarBackButton.value != true) {
                    if (alwaysDismiss || dismissible) {
                        clearAndDismiss()
                    }
                    return
                }

                childNavController?.let { navController ->
                    if (!navController.popBackStack()) {
                        if (dismissible) clearAndDismiss()
                    }
                }
            }
        }
    }

    /**
     * Looks up the sheet frame on every read, so it can only be used while the dialog exists; a
     * null lookup fails the cast to View.
     */
    val behavior: BottomSheetBehavior<View>
        get() = (dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet).let {
            BottomSheetBehavior.from(it as View)
        })

    // Skips the collapsed state once the sheet is dragged well below its collapsed position
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        // slideOffset runs from 0 at the collapsed position to -1 at hidden, and every slide event
        // recomputes the flag. For example, -0.2 leaves skipCollapsed false, while -0.4 sets it
        // true.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            behavior.skipCollapsed = false
            if (slideOffset < -0.3){
                behavior.skipCollapsed = true
            }
        }

        // Required by BottomSheetCallback; no state change needs handling here.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = GenericBottomSheetDialogBinding.inflate(inflater);
        // setupToolbar runs before setupObservers, so the title from arguments is already in the
        // view model when its observer replays it.
        setupToolbar()
        setupObservers()
        // The graph must be set before the destination listener is added, because NavController
        // calls a newly added listener at once with the current destination, which sets the back
        // button state right away.
        inflateNavigationGraph()
        setupNavigationListener()
        binding.scrollDownNudge.setOnClickListener {
            // Scrolls to the last viewport. For example, a 1800 px container in a 1000 px scroll
            // view scrolls to y = 800.
            binding.nestedScroll.smoothScrollTo(0, binding.fragmentContainer.height - binding.nestedScroll.height)
        }

        // Initial mode only; a later softInputMode value replaces it, and a null value switches to
        // ADJUST_PAN.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts with collapsed skipped; the slide callback added next then recomputes the flag on
        // each drag.
        doNotSnapToHalfExpanded()
        behavior.addBottomSheetCallback(bottomSheetCallback)
        dialog?.window?.attributes?.dimAmount = themeManager.dialogDim(requireContext())

    }

    override fun onResume() {
        super.onResume()
        Logx.v(TAG, "resume")
    }

    /**
     * Every observer is tied to viewLifecycleOwner and receives the current value on registration,
     * so settings made before the sheet opens apply immediately.
     */
    private fun setupObservers() {
        viewModel.dismissible.observe(viewLifecycleOwner, ::dismissible)
        viewModel.toolbarSmallTitleStartIconUrl.observe(viewLifecycleOwner, ::setToolbarSmallTitleStartIconUrl)
        viewModel.toolbarSmallTitle.observe(viewLifecycleOwner, ::setToolbarSmallTitle)
        viewModel.showToolbarBackButton.observe(viewLifecycleOwner, ::showToolbarBackButton)
        viewModel.backButtonAction.observe(viewLifecycleOwner, ::setBackButtonAction)
        viewModel.heightFractionConstraintType.observe(viewLifecycleOwner, ::setHeightFractionConstraintType)
        viewModel.showToolbarEndButton.observe(viewLifecycleOwner, ::showToolbarEndButton)
        viewModel.setEndButtonIcon.observe(viewLifecycleOwner, ::setToolbarEndButtonIcon)
        viewModel.setEndButtonAction.observe(viewLifecycleOwner, ::setToolbarEndButtonAction)
        // Only a true value acts; false leaves the sheet open.
        viewModel.clearAndDismiss.observe(viewLifecycleOwner) {
            if (it) clearAndDismiss()
        }
        viewModel.expand.observe(viewLifecycleOwner) {
            if (it) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        viewModel.enableScrollDownNudge.observe(viewLifecycleOwner, ::enableScrollDownNudge)
        viewModel.softInputMode.observe(viewLifecycleOwner) { mode ->
            if (mode != null) dialog?.window?.setSoftInputMode(mode.id)
            else dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        viewModel.toolbarSmallTitleStartIcon.observe(viewLifecycleOwner, ::setToolbarSmallTitleStartIcon)
        // Null values are ignored here; a non-null view is appended to the bottom wrapper.
        viewModel.childViewAtBottom.observe(viewLifecycleOwner) { view -> view?.let {
            addChildViewToBottomWrapper(it)
        }
        }
    }

    private fun setToolbarSmallTitle(title: String?) {
        // Null and "" both hide the app bar, while any other title shows it.
        binding.appBar.isVisible = !title.isNullOrEmpty()
        binding.appBar.setTitle(title)
    }

    private fun setToolbarSmallTitleStartIconUrl(iconUrl: String?) {
        binding.appBar.setTitleIconFromUrl(iconUrl)
    }

    private fun setToolbarSmallTitleStartIcon(drawable: Drawable?) {
        binding.appBar.setTitleIcon(drawable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change recreates the sheet with its activity, so the shared state is
        // kept and observers are not told the sheet is gone; only the bottom view, a view of the
        // old activity, is dropped. On any other destroy the shared state is reset and observers
        // are told the sheet is gone.
        if (requireActivity().isChangingConfigurations) {
            viewModel.childViewAtBottom.value = null
            return
        }
        viewModel.clear()
        viewModel.dismissed.postValue(true)
    }

    private fun doNotSnapToHalfExpanded() {
        behavior.skipCollapsed = true
    }

    /**
     * Returns before setting a graph when the nav graph argument is absent or -1. getInt gives -1
     * when the key is missing and null only when there are no arguments at all.
     */
    private fun inflateNavigationGraph() {
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment

        childNavController = navHostFragment.navController

        val inflater = childNavController?.navInflater
        val navGraphId = arguments?.getInt(ARG_NAV_GRAPH, -1)

        if (navGraphId == null || navGraphId == -1) return

        // A value under "subData" of any other type becomes null, so no arguments are passed and
        // the check below runs against an empty key list.
        val subData = arguments?.getParcelable<Parcelable>("subData") as? GenericBottomSheetData

        // Only String, Int, Parcelable, Boolean and Array values are copied. An array of
        // Parcelable is put as such, any other array (such as of String) as Serializable. Keys of
        // other types are dropped here but still count in the argument check below.
        val bundle = Bundle().apply {
            // The when has no else branch, so a value matching none of the listed types is skipped
            // silently.
            subData?.data?.forEach{ data ->
                when (data.value) {
                    is String -> putString(data.key, data.value as String)
                    is Int -> putInt(data.key, data.value as Int)
                    is Parcelable -> putParcelable(data.key, data.value as Parcelable)
                    is Boolean -> putBoolean(data.key, data.value as Boolean)
                    is Array<*> -> if ((data.value as Array<*>).isArrayOf<Parcelable>()) putParcelableArray(data.key, data.value as Array<Parcelable>)
                        else putSerializable(data.key, data.value as Serializable)
                }
            }
        }

        inflater?.inflate(navGraphId)?.also { graph ->
            val startDestination = arguments?.getInt("startDestinationId") ?: 0
            // 0 keeps the graph's own start destination; any other id replaces it before the
            // required arguments are looked up.
            if (startDestination != 0) {
                graph.setStartDestination(startDestination)
            }
            // Every required key must be passed; extra keys are allowed. For example, required
            // [a, b] with passed [a] reports "Missing: [b]".
            val requiredArgs = graph.findNode(graph.startDestinationId)?.let { getRequiredArguments(it) }?.sorted() ?: listOf()
            val passedArgs = subData?.data?.keys?.sorted() ?: listOf()

            if (!passedArgs.containsAll(requiredArgs)) {
                // Thrown while onCreateView runs, so a caller that omits a required key fails when
                // the sheet is created, not later during navigation.
                throw IllegalArgumentException("You must supply correct arguments!\nMissing: ${requiredArgs.subtract(passedArgs)}")
            }

            // The bundle becomes the start destination's arguments.
            childNavController?.setGraph(graph, bundle)
        }
    }

    private fun getRequiredArguments(destination: NavDestination): List<String> {
        // An argument with a default value, or a nullable one, may be left out.
        return destination.arguments.filterValues { !it.isDefaultValuePresent && !it.isNullable }.map { args -> args.key }.toList()
    }

    private fun setupToolbar() {
        // Reads the "title" argument; setToolbarSmallTitle then hides the app bar when it is null
        // or empty.
        viewModel.toolbarSmallTitle.value = arguments?.getString("title")
        // Applies any stored action now; the backButtonAction observer applies it again on
        // registration.
        setBackButtonAction(viewModel.backButtonAction.value)
    }

    private fun setupNavigationListener() {
        childNavController?.addOnDestinationChangedListener { navController, _, _ ->
            if (isAtStartFragment(navController)) {
                viewModel.showToolbarBackButton.value = false
            } else {
                viewModel.showToolbarBackButton.value = viewModel.dismissible.value == true
            }
        }
    }

    private fun isAtStartFragment(navController: NavController): Boolean {
        // False when there is no current back stack entry.
        return navController.currentBackStackEntry?.destination?.id == navController.graph.startDestinationId
    }

    /**
     * A single flag controls three things together: cancel on outside touch, dragging, and the
     * handle's visibility.
     */
    fun dismissible(dismissible: Boolean) {
        dialog?.apply {
            setCanceledOnTouchOutside(dismissible)
        }
        toggleDraggable(dismissible)
        showHandle(dismissible)
    }

    private fun toggleDraggable(draggable: Boolean) {
        behavior.isDraggable = draggable
    }

    /**
     * Fractions are of the display height in pixels, converted in setHeightFractionConstraintType.
     */
    sealed class HeightFractionConstraintType {
        data class AtLeast(val heightFraction: Double) : HeightFractionConstraintType()
        object Wrap : HeightFractionConstraintType()
        data class Fixed(val heightFraction: Double) : HeightFractionConstraintType()
    }

    /**
     * For example, on a 2000 px display AtLeast(0.5) becomes AtLeast(1000) and Fixed(0.75) becomes
     * Fixed(1500). The conversion runs just before the app bar's next draw and is followed by a
     * relayout, while null switches the scroll view to wrap content.
     */
    private fun setHeightFractionConstraintType(heightFraction: HeightFractionConstraintType?) {
        if (heightFraction != null) {
            val displayMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            val screenHeight = displayMetrics.heightPixels
            binding.appBar.doOnPreDraw {
                binding.nestedScroll.heightConstraintType = when (heightFraction) {
                    is HeightFractionConstraintType.AtLeast -> {
                        val atLeastHeight = (screenHeight * heightFraction.heightFraction).roundToInt()
                        BottomSheetNestedScrollView.HeightConstraintType.AtLeast(atLeastHeight)
                    }
                    is HeightFractionConstraintType.Fixed -> {
                        val fixedHeight = (screenHeight * heightFraction.heightFraction).roundToInt()
                        BottomSheetNestedScrollView.HeightConstraintType.Fixed(fixedHeight)
                    }
                    HeightFractionConstraintType.Wrap -> BottomSheetNestedScrollView.HeightConstraintType.Wrap
                }
                binding.nestedScroll.requestLayout()
            }
        } else {
            binding.nestedScroll.layoutParams = binding.nestedScroll.layoutParams.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    private fun showToolbarBackButton(show: Boolean) {
        binding.appBar.toggleBackIcon(show)
    }

    private fun setBackButtonAction(action: (() -> Unit)?) {
        // Replaces any earlier listener. A null action falls back to popping the child stack.
        binding.appBar.setBackButtonListener {
            if (action != null) { action.invoke() }
            else { childNavController?.popBackStack() }
        }
    }

    private fun showToolbarEndButton(show: Boolean) {
        binding.appBar.toggleEndIcon(show)
    }

    private fun setToolbarEndButtonIcon(drawable: Drawable?) {
        binding.appBar.setEndIconButtonIcon(drawable)
    }

    private fun setToolbarEndButtonAction(action: (() -> Unit)?) {
        // A null action keeps whatever end listener was set before.
        action?.let { binding.appBar.setEndButtonListener(it) }
    }

    private fun showHandle(show: Boolean) {
        binding.handle.isVisible = show
    }

    /**
     * Views are appended, so each non-null value adds another child, while null removes all of
     * them.
     */
    private fun addChildViewToBottomWrapper(child: View?) {
        if (child == null) {
            binding.wrapper.removeAllViews()
        } else {
            binding.wrapper.addView(child)
        }
    }

    /**
     * When enabled, it waits 2 s and then shows the nudge only if the value is still true, the
     * user has not reached the bottom, and the view can still scroll down. The nudge fades out
     * once the bottom is reached.
     */
    private fun enableScrollDownNudge(enable: Boolean) {
        if (!enable) {
            binding.scrollDownNudge.hide()
        }
        else {
            lifecycleScope.launch {
                var scrolledToEnd = false
                // Records whether the bottom was reached during the 2 s wait, because the check
                // after the delay alone would miss a scroll down and back up.
                binding.nestedScroll.setOnScrollChangeListener { v: NestedScrollView?, _, _, _, _ ->
                    if (!scrolledToEnd && !v!!.canScrollVertically(1)) {
                        scrolledToEnd = true
                    }
                }
                delay(2000)
                if (viewModel.enableScrollDownNudge.value == true && // get future value
                    !scrolledToEnd &&
                    binding.nestedScroll.canScrollVertically(1)
                ) {
                    binding.scrollDownNudge.showAndFadeIn()
                    // Replaces the tracking listener; from here on, reaching the bottom hides the
                    // nudge.
                    binding.nestedScroll.setOnScrollChangeListener { v: NestedScrollView?, _, _, _, _ ->
                        if (!v!!.canScrollVertically(1)) {
                            binding.scrollDownNudge.fadeOutAndHide()
                        }
                    }
                }
            }
        }
    }

    private fun clearAndDismiss() {
        // The view model is cleared before dismissing. The resulting onDestroy clears it again and
        // posts dismissed unless the activity is changing configuration.
        viewModel.clear()
        this.dismiss()
        Logx.v(TAG, "dismiss")
    }

    private fun getFragmentContainerHeight(): Int {
        val currentHeight = binding.root.height - binding.handle.height
        val lp = (binding.handle.layoutParams as ConstraintLayout.LayoutParams)
        return currentHeight - lp.topMargin // - how much view takes from top
    }

    companion object {
        /**
         * Callers put the graph resource id under this key; when it is missing,
         * inflateNavigationGraph sets no graph.
         */
        const val ARG_NAV_GRAPH = "navGraphId"
    }
}
