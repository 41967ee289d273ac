/*
 * Inflates a layout holding a Compose view and fills it with a collapsing-toolbar scaffold: an
 * expandable app bar on top, the subclass's content below, and an optional shadow and
 * pull-to-refresh indicator. App bar settings live in the observable appbarCompose state, so each
 * call to setupAppbar or updateAppbar redraws the toolbar. Subclasses supply their content through
 * createComposeComponent and may register a refresh callback. Content can write to the flag
 * provided through LocalIsScrollableStateFlow so that the toolbar collapses on scroll.
 */
package com.fennerel.app.core.ui

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FragmentComposeViewBinding
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState
import kotlin.math.abs

/**
 * hasPullRefresh is fixed at construction and decides both whether the scaffold gets the
 * pullRefresh modifier and whether the indicator is drawn.
 */
abstract class BaseComposeAppBarFragment(
    val hasPullRefresh: Boolean = false
) : BaseFragment(R.layout.fragment_compose_view) {

    /**
     * Assigned in preCreated; because it is lateinit, reading it before then throws.
     */
    lateinit var baseBinding: FragmentComposeViewBinding

    var refreshListener: (() -> Unit)? = null

    /**
     *  Override method and add compose view here.
     */
    @Composable
    abstract fun createComposeComponent()

    /**
     * Kept in snapshot state so that replacing the value recomposes the toolbar; only replacing
     * the whole object is observed.
     */
    var appbarCompose = mutableStateOf(AppBarCompose())

    @OptIn(ExperimentalMaterialApi::class)
    override fun preCreated(view: View) {
        super.preCreated(view)
        baseBinding = FragmentComposeViewBinding.bind(boundView)

        baseBinding.compose.setContent {

            val refreshing = remember { mutableStateOf(false) }
            // onRefresh sets refreshing to true, runs the listener and sets it back to false in
            // the same call, so the indicator's refreshing state covers only the synchronous part
            // of the listener.
            val pullRefreshState =
                rememberPullRefreshState(refreshing = refreshing.value, onRefresh = {
                    refreshing.value = true
                    refreshListener?.invoke()
                    refreshing.value = false
                })

            val collapsingState = rememberCollapsingToolbarScaffoldState()

            // Small changes in the middle of the range are ignored; fully collapsed/expanded always update
            val expandFraction = remember {
                derivedStateOf(object : SnapshotMutationPolicy<Float> {
                    override fun equivalent(a: Float, b: Float): Boolean {
                        // Example: a move from 0.50 to 0.53 (difference 0.03) counts as equal, so
                        // nothing recomposes, while 0.50 to 0.56 updates. A value of exactly 0 or
                        // 1 always counts as a change, so the end states are never skipped.
                        return abs(a - b) < 0.05f && a != 0f && a != 1f
                    }
                }, calculation = {
                    collapsingState.toolbarState.progress
                })
            }

            // Shared with descendants through LocalIsScrollableStateFlow. It starts as false, so
            // the toolbar stays fixed until the content sets it to true.
            val isScrollStateFlow = remember {
                mutableStateOf(false)
            }
            val appbar = appbarCompose.value

            CompositionLocalProvider(
                LocalIsScrollableStateFlow provides isScrollStateFlow,
            ) {
                // Scroll-driven collapsing is on only when the app bar asks for it and the content
                // has reported that it scrolls.
                val expandOnScroll = appbar.expandOnScroll && isScrollStateFlow.value

                CollapsingToolbarScaffold(
                    modifier = if (hasPullRefresh) Modifier.pullRefresh(pullRefreshState) else Modifier,
                    state = collapsingState,
                    scrollStrategy = ScrollStrategy.ExitUntilCollapsed,
                    enabled = expandOnScroll,
                    toolbarModifier = Modifier.fillMaxWidth(),
                    toolbar = {
                        ExpandableAppBar(appBar = appbar, appBarExpandFraction = expandFraction.value)
                    },
                ) {
                    Box(modifier = Modifier.fillMaxSize()) {
                        // Only the subclass content is wrapped in the theme; the toolbar and
                        // shadow are drawn outside it.
                        ComposeTheme.FennerelMaterialTheme {
                            createComposeComponent()
                        }
                        if (appbar.showShadow) {
                            // With expandOnScroll, alpha is 1 minus progress: fully expanded (1)
                            // hides the shadow, collapsed (0) shows it fully, and 0.25 gives 0.75.
                            AppBarShadow(alpha = if (appbar.expandOnScroll) 1 - expandFraction.value else 1f)
                        }
                        if (hasPullRefresh) {
                            PullRefreshIndicator(
                                refreshing.value,
                                pullRefreshState,
                                Modifier.align(Alignment.TopCenter),
                                scale = true
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Pull To refresh actions
     */
    fun setPullRefreshListener(listener: (() -> Unit)) {
        // The listener is read when a refresh happens, so setting it after the view exists still
        // takes effect.
        refreshListener = listener
    }

    fun hidePullRefreshIndicator() {

    }

    /**
     * AppBar Customiztion methods
     */
    fun setupAppbar(
        showShadow: Boolean = true,
        expandOnScroll: Boolean = false,
        titleResId: Int? = null,
        titleString: String? = null,
        titleIconUrl: String? = null,
        showBackButton: Boolean = false,
        backButtonListener: (() -> Unit)? = null,
        showStartTextButton: Boolean? = null,
        startTextButtonStringResId: Int? = null,
        startTextButtonListener: (() -> Unit)? = null,
        showEndTextButton: Boolean? = null,
        endTextButtonStringResId: Int? = null,
        showEndIconButton: Boolean = false,
        endIconButtonResId: Int? = null,
        endIconButtonTintColor: (@Composable (() -> Color))? = null,
        endButtonListener: (() -> Unit)? = null,
    ) {
        // Any argument left out falls back to its default, so calling this again discards earlier
        // settings.
        appbarCompose.value = AppBarCompose(
            showShadow,
            expandOnScroll,
            titleResId,
            titleString,
            titleIconUrl,
            showBackButton,
            backButtonListener,
            showStartTextButton,
            startTextButtonStringResId,
            startTextButtonListener,
            showEndTextButton,
            endTextButtonStringResId,
            showEndIconButton,
            endIconButtonResId,
            endIconButtonTintColor,
            endButtonListener
        )
    }

    /**
     * The lambda gets the current AppBarCompose as its receiver, and the value it returns replaces
     * the old one whole.
     */
    fun updateAppbar(update: (AppBarCompose).() -> AppBarCompose) {
        appbarCompose.value = update(appbarCompose.value)
    }

}
