/*
 * Builds the login screen: a background image, a login card with alert banners and buttons, a
 * progress overlay, and a hidden debug-login dialog. LoginCiamContent collects the view model's
 * flows and passes plain values and callbacks to _LoginCiamContent, so the layout can be driven
 * without a view model, as preview does. _LoginCiamContent derives the banners and the help button
 * from the login result and backend reachability. One MutableState is shared between FennerelLogo,
 * which opens the debug dialog after repeated taps, and DebugLoginDialog, which closes it.
 */
package com.fennerel.app.views.login.ciam

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.fennerel.app.v2.R
import com.fennerel.app.views.ButtonStyle
import com.fennerel.commonUI.views.compose_components.AlertBannerCompose
import com.fennerel.commonUI.views.compose_components.BodyText
import com.fennerel.commonUI.views.compose_components.ComposeTheme
import com.fennerel.commonUI.views.compose_components.FadeAnimatedVisibility
import com.fennerel.commonUI.views.compose_components.Image
import com.fennerel.commonUI.views.compose_components.OutLinedTextField
import com.fennerel.commonUI.views.compose_components.Space
import com.fennerel.commonUI.views.compose_components.StyledCard
import com.fennerel.commonUI.views.compose_components.FennerelComposeButton
import com.fennerel.commonUI.views.compose_components.UrlImage
import com.fennerel.commonUI.views.compose_components.cmsString
import com.fennerel.domain.ImageUrl
import com.fennerel.domain.LinkKey
import com.fennerel.domain.alert_banner.AlertBanner
import com.fennerel.domain.alert_banner.AlertBannerType
import com.fennerel.repository.utils.Data
import kotlinx.coroutines.delay

@Composable
fun LoginCiamContent(viewModel: LoginCiamViewModel, onSupportLogsClick: (onLogsUploaded: () -> Unit) -> Unit) {
    // Until the flow emits, the background counts as loading and there are no CMS banners; the
    // other flows start at null, which the content reads as no login step having started.
    val viewState by viewModel.data.collectAsState(initial = Data.loading<ImageUrl>() to emptyList<AlertBanner>())
    val ciamLoginInit by viewModel.ciamLoginInit.collectAsState(null)
    val ciamLoggedIn by viewModel.ciamLoggedIn.collectAsState(null)
    val ciamResult by viewModel.ciamResult.collectAsState(null)
    val debugLogin by viewModel.debugLogin.collectAsState(null)

    _LoginCiamContent(
        data = viewState,
        ciamInitData = ciamLoginInit,
        ciamLoggedInData = ciamLoggedIn,
        ciamResult = ciamResult?.result,
        debugLogin = debugLogin,
        canReachBackend = viewModel.canReachBackendInLauncher,
        onClick = { viewModel.onLoginClick() },
        onClickLoginErrorButton = { viewModel.navigateToFragmentDirection(LoginCiamFragmentDirections.actionLoginCiamFragmentToLoginErrorFragment()) },
        onDebugLogin = viewModel::onDebugLogin,
        onSupportLogsClick = onSupportLogsClick,
        onLinkClick = viewModel::fetchAndNavigateToLink
    )
}

/**
 * Stateless body of the screen; all data arrives as parameters and every user action leaves
 * through a callback.
 */
@Composable
fun _LoginCiamContent(
    data: Pair<Data<ImageUrl>, List<AlertBanner>>,
    ciamInitData: Data<*>?,
    ciamLoggedInData: Data<*>?,
    ciamResult: CiamResult?,
    debugLogin: Data<Boolean>?,
    canReachBackend: Boolean,
    onClick: () -> Unit,
    onClickLoginErrorButton: () -> Unit,
    onDebugLogin: (String, String) -> Unit,
    onSupportLogsClick: (onLogsUploaded: () -> Unit) -> Unit,
    onLinkClick: (link: LinkKey) -> Unit,
) {
    val imageUrl = data.first
    val cmsBanners = data.second
    // Recomputed on each recomposition from the latest login result, so a new result replaces the
    // old banner instead of adding to it.
    val banners = createBannersList(ciamResult, canReachBackend)
    val showHelpButton = showHelpButton(ciamResult, canReachBackend)
    val density = LocalDensity.current
    // This is shared with FennerelLogo, which sets it, and DebugLoginDialog, which reads and clears
    // it.
    val userUnlockedDebug = remember { mutableStateOf(false) }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(ComposeTheme.colors.loginBackgroundLoader)) {
        // A loading background matches neither branch, so only the theme's background colour shows
        // until the URL resolves or fails.
        when {
            imageUrl.isSuccess() -> {
                FadeAnimatedVisibility(
                    visible = true
                ) {
                    // If the URL loads but the image fails, the component falls back to the same
                    // local drawable used in the error branch.
                    UrlImage(
                        modifier = Modifier.fillMaxSize(),
                        url = imageUrl.requireSuccess().url,
                        contentDescription = "Background",
                        contentScale = ContentScale.Crop,
                        errorFallbackImageRes = R.drawable.login_fallback
                    )
                }
            }
            imageUrl.isError() -> {
                FadeAnimatedVisibility(
                    visible = true
                ) {
                    Image(
                        Modifier.fillMaxSize(),
                        R.drawable.login_fallback,
                        ContentScale.Crop,
                        "Background"
                    )
                }
            }
        }

        // Saveable so the card stays visible across configuration changes instead of starting
        // hidden again.
        val (loginCardVisible, setLoginCardVisible) = rememberSaveable { mutableStateOf(false) }

        // With the 400 ms wait in the LaunchedEffect below and the 300 ms animation delay, the
        // card starts appearing about 700 ms after first composition and finishes 500 ms later.
        AnimatedVisibility(
            visible = loginCardVisible,
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .statusBarsPadding(),
            enter = fadeIn(
                animationSpec = tween(500, delayMillis = 300), initialAlpha = 0f
            ) + slideInVertically(tween(500, delayMillis = 300)) {
                // The slide starts 10 dp below the final position, converted to pixels with the
                // current density.
                with(density) { 10.dp.roundToPx() }
            },
        ) {
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                val loginCardRef = createRef()
                // The card (with its login button) hides while a login is being opened and shows
                // otherwise, also after a failed one, whose banner it holds.
                FadeAnimatedVisibility(visible = ciamInitData?.isLoading() != true) {
                    LoginCard(
                        modifier = Modifier
                            .constrainAs(loginCardRef) {
                                // Only the bottom is constrained, so the card sits at the bottom
                                // of the screen and grows upward with its content.
                                bottom.linkTo(parent.bottom)
                            }
                            .verticalScroll(rememberScrollState()),
                    ) {
                        Column(
                            modifier = Modifier
                                .wrapContentHeight()
                                .padding(vertical = 16.dp)
                                .fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            FennerelLogo(userUnlockedDebug)
                            AlertBanners(localBanners = banners, cmsBanners = cmsBanners)

                            FennerelComposeButton(
                                text = cmsString(R.string.login_main_cta),
                                onClick = onClick
                            )
                            // The extra help button only shows under the conditions checked in
                            // showHelpButton.
                            if (showHelpButton) {
                                FennerelComposeButton(
                                    text = cmsString(R.string.login_bank_id_help_title),
                                    style = ButtonStyle.FennerelButtonFilledPurple,
                                    onClick = onClickLoginErrorButton
                                )
                            }
                        }
                    }
                }
            }
            // Overlay while the login is being completed
            FadeAnimatedVisibility(visible = ciamLoggedInData != null && !ciamLoggedInData.isError()) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }

        DebugLoginDialog(
            openDialog = userUnlockedDebug,
            debugLogin = debugLogin,
            onDebugLogin = onDebugLogin,
            onSupportLogsClick = onSupportLogsClick
        )

        // The key never changes, so the delay runs once per entry into composition.
        LaunchedEffect(true) {
            delay(400)

            setLoginCardVisible(true)
        }

        MockText()
    }
}

@Composable
internal fun ColumnScope.FennerelLogo(openDialog: MutableState<Boolean>) {
    // Saveable and never reset, so once seven taps have been counted, every later tap reopens the
    // dialog at once, even after it was dismissed.
    var debugTapCounter by rememberSaveable { mutableStateOf(0) }

    Image(
        Modifier
            .width(115.dp)
            .wrapContentHeight()
            .pointerInput(Unit) {
                // Counts taps only; the count is kept whether or not the dialog is open.
                detectTapGestures {
                    debugTapCounter++
                    if (debugTapCounter >= 7) {
                        // For example, taps one to six only raise the counter, and the seventh
                        // sets the shared state to true.
                        openDialog.value = true
                    }
                }
            }
            .align(Alignment.CenterHorizontally),
        R.drawable.fennerel_logo_primary,
        ContentScale.FillWidth,
        "Fennerel logo"
    )
}

/**
 * Shown only while openDialog is true; it closes itself through the dismiss request and the Cancel
 * button by writing false back to the shared state.
 */
@Composable
private fun DebugLoginDialog(
    openDialog: MutableState<Boolean>,
    debugLogin: Data<Boolean>?,
    onDebugLogin: (String, String) -> Unit,
    onSupportLogsClick: (onLogsUploaded: () -> Unit) -> Unit
) {
    // These states sit outside the if, so typed values and the switch survive closing and
    // reopening the dialog; user and pass also survive configuration changes.
    var pass by rememberSaveable { mutableStateOf("") }
    var user by rememberSaveable { mutableStateOf("") }
    val showPassword = remember { mutableStateOf(false) }
    val loadingLogZip = remember { mutableStateOf(false) }

    if (openDialog.value) {
        // Shifts the title colours every 200 ms
        var count by remember { mutableStateOf(Int.MAX_VALUE / 2) }
        // Started when the dialog opens and cancelled when it closes, because the effect lives
        // inside the if; reopening starts the count again from its first value.
        LaunchedEffect(Unit) {
            delay(200)
            while (true) {
                count--
                delay(200)
            }
        }
        // Dismissing only hides the dialog; any login already requested keeps running.
        AlertDialog(onDismissRequest = {
            openDialog.value = false
        }, confirmButton = {
            FennerelComposeButton(
                text = "Login",
                style = ButtonStyle.FennerelButtonFilledPurpleSmall,
                onClick = { onDebugLogin(user, pass) },
                isLoading = debugLogin?.isLoading() == true,
                enabled = true
            )
        }, dismissButton = {
            TextButton(onClick = {
                openDialog.value = false
            }) {
                Text(text = "Cancel")
            }
        }, title = {
            Text(text = buildAnnotatedString {
                append("👾 ")
                // Ten glyphs are drawn, each coloured by its position plus count; the glyph itself
                // depends only on the position.
                repeat(10) {
                    // With count at 1073741823, position 0 gets colour 3 and position 2 gets
                    // colour 0; after one tick count is 1073741822 and position 0 gets colour 2,
                    // so the colours move along the title by one slot every 200 ms.
                    val index = (count + it) % 5
                    val emoji = when (it) {
                        0 -> "\uD83C\uDD73"
                        1 -> "\uD83C\uDD74"
                        2 -> "\uD83C\uDD71"
                        3 -> "\uD83C\uDD84"
                        4 -> "\uD83C\uDD76 "
                        5 -> "\uD83C\uDD7B"
                        6 -> "\uD83C\uDD7E"
                        7 -> "\uD83C\uDD76"
                        8 -> "\uD83C\uDD78"
                        else -> "\uD83C\uDD7D"
                    }
                    // Each glyph gets its own style span, and pop closes it so the next glyph
                    // starts unstyled.
                    pushStyle(SpanStyle(rainbowColors[index]))
                    append(emoji)
                    pop()
                }
                append(" 👾")
            }, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
        }, text = {
            Column {
                Text(text = "")
                // Shows while the latest debug login is an error and hides again once a new
                // attempt leaves the error state.
                FadeAnimatedVisibility(
                    visible = debugLogin != null && debugLogin.isError()
                ) {
                    Text("Invalid login")
                }
                OutLinedTextField(
                    value = user,
                    onInputChanged = { user = it },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    placeholder = "Username"
                )
                Space(size = 8)
                OutLinedTextField(
                    value = pass,
                    onInputChanged = { pass = it },
                    visualTransformation = if (!showPassword.value) PasswordVisualTransformation() else VisualTransformation.None,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { onDebugLogin(user, pass) }),
                    placeholder = "Password"
                )
                Space(size = 8)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Switch(
                        checked = showPassword.value, onCheckedChange = {
                            showPassword.value = it
                        })
                    Space(size = 8)
                    BodyText(text = "Show password")
                }
                // The spinner is cleared only when the caller runs the passed-in callback; if it
                // never does, the button keeps loading until the dialog state is recreated.
                FennerelComposeButton(
                    text = "Support logs",
                    style = ButtonStyle.FennerelButtonFilledPurpleSmall,
                    onClick = {
                        loadingLogZip.value = true
                        onSupportLogsClick { loadingLogZip.value = false }
                    },
                    isLoading = loadingLogZip.value,
                    enabled = true
                )
            }
        })
    }
}

@Composable
private fun preview() {
    // Calls the stateless content with a successful background and a loading login start, so the
    // card stays hidden and only the background shows.
    _LoginCiamContent(
        Data.success<ImageUrl>() to emptyList<AlertBanner>(),
        Data.loading<Unit>(),
        null,
        null,
        Data.loading(),
        true,
        {},
        {},
        { _, _ -> },
        {_ ->},
        {}
    )
}

@Composable
internal fun LoginCard(
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    // Fills the width minus 16 dp on each side, with a 90% opaque background so the image behind
    // shows through a little.
    StyledCard(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        backgroundColor = ComposeTheme.colors.loginLogoBackgroundColor.copy(alpha = 0.90f),
        elevation = 0.dp,
        contentPadding = PaddingValues(vertical = 16.dp),
        content = content,
    )
}

/**
 * Returns at most two banners: the login result's banner first, then the unreachable-backend
 * banner.
 */
@Composable
private fun createBannersList(
    result: CiamResult?,
    canReachBackend: Boolean
): List<AlertBanner> {
    // OK and null give no banner; any result not listed, such as ERROR_PREMATURE_CLOSE or UNKNOWN,
    // gets the generic unknown-error message.
    return listOfNotNull(when (result) {
        CiamResult.OK, null -> null
        CiamResult.ERROR_NO_BANK_ID_APP -> AlertBanner(
            message = cmsString(R.string.login_bank_id_not_installed),
            type = AlertBannerType.ERROR,
            dismissible = false
        )
        CiamResult.CANCEL -> AlertBanner(
            message = cmsString(R.string.login_error_cancelled_login),
            type = AlertBannerType.ERROR,
            dismissible = false
        )
        CiamResult.ERROR_AGE_LIMIT -> AlertBanner(
            message = cmsString(R.string.login_ciam_minimum_age),
            type = AlertBannerType.ERROR,
            dismissible = false
        )
        CiamResult.ERROR_CONTACT_CUSTOMER_SERVICES -> AlertBanner(
            message = cmsString(R.string.login_ciam_contact_customer_services),
            type = AlertBannerType.ERROR,
            dismissible = false
        )
        else -> AlertBanner(
            message = cmsString(R.string.login_bank_id_error_unknown),
            type = AlertBannerType.ERROR,
            dismissible = false
        )
    }) + listOfNotNull(if (canReachBackend.not())
        AlertBanner(
            message = cmsString(R.string.login_error_cannot_reach_backend),
            type = AlertBannerType.ERROR,
            dismissible = false
        ) else null)
}

/**
 * An unreachable backend always shows the button; otherwise it depends on the result alone.
 */
fun showHelpButton(
    ciamResult: CiamResult?,
    canReachBackend: Boolean
): Boolean {
    // For example, with the backend reachable, CANCEL gives false, while
    // ERROR_CONTACT_CUSTOMER_SERVICES matches no listed case and gives true.
    return !canReachBackend || when (ciamResult) {
        CiamResult.OK,
        CiamResult.ERROR_NO_BANK_ID_APP,
        CiamResult.ERROR_AGE_LIMIT,
        CiamResult.CANCEL,
        null,
        CiamResult.ERROR_PREMATURE_CLOSE,
        CiamResult.UNKNOWN -> false
        else -> true
    }
}

/**
 * Shows the local banners if there are any, and otherwise the CMS banners; the two lists are never
 * shown together.
 */
@Composable
fun AlertBanners(
    localBanners: List<AlertBanner>,
    cmsBanners: List<AlertBanner>,
) {
    val banners = localBanners.ifEmpty { cmsBanners }

    // An 8-size space goes between banners but not after the last, so a single banner has no
    // trailing space.
    banners.forEachIndexed { index, item ->
        val isLast = index == banners.lastIndex
        AlertBannerCompose(alertBanner = item)
        if (isLast.not()) {
            Space(size = 8)
        }
    }
}

@Composable
private fun BoxScope.MockText() {
    // Shows the label only when the checked string contains "mock".
    val isMockFlavour = "com.fennerel.selfservice".contains("mock")

    if (isMockFlavour) {
        Text(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 22.dp, end = 8.dp),
            text = "Mock :)",
            color = Color(0xAAFFFFFF),
            fontSize = 12.sp
        )
    }
}

/**
 * Five colours, matching the modulo 5 in the debug title so every index from 0 to 4 has an entry.
 */
private val rainbowColors = listOf(
    Color(0xFFD80009),
    Color(0xFFFF9933),
    Color(0xFF009969),
    Color(0xFF0069FF),
    Color(0xFF6900CF),
)
