// Device stand-in: plays the phone's part for a program running under Robolectric (starts activities the program
// asks for, hands back results, shows windows, taps, types, chooses, drags, goes back, waits, takes screenshots, delivers
// push messages, restarts the program) and no more.
package com.fennerel.device

import android.app.Activity
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Picture
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.AbsSeekBar
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowView
import java.io.File
import java.time.Duration
import kotlin.math.absoluteValue

class Device(private val out: File = File(System.getProperty("device.out", "target/device"))) {
    companion object {
        /** How long the phone's user waits for a screen, a text or a control to show before giving up (ms). */
        const val WAIT = 15000L
    }

    private class Screen(val controller: ActivityController<out Activity>, val intent: Intent, val requestCode: Int)

    private val screens = ArrayDeque<Screen>()
    private var launcher: ComponentName? = null
    private var started: Intent? = null
    private val web = WebPages()
    private var opened: Screen? = null
    private var answeredPermission: Any? = null

    // The phone's clocks agree: code reads System.nanoTime() (which Robolectric leaves to the machine) beside
    // SystemClock and the display's frame times (which Robolectric keeps itself); the phone's uptime is the machine's.
    init { ShadowSystemClock.advanceBy(Duration.ofMillis(System.nanoTime() / 1_000_000 - SystemClock.uptimeMillis())) }

    /** Intents the program handed to apps outside it (messages, app store, browser, sign-in apps), oldest first. */
    val outside = mutableListOf<Intent>()

    /** The outside app the program opened for a result and that has not answered yet ([answer]). */
    val openedOutside: Intent? get() = opened?.intent

    /** Actions of the action file beyond the built-in ones (a program's run adds those of the outside apps it uses). */
    val actions = mutableMapOf<String, (String) -> Unit>()
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The activity on top, the one the user sees. */
    val activity: Activity get() = screens.last().controller.get()

    /** Starts the program as the launcher icon does, or with the given intent. */
    fun start(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): Device {
        launcher = intent.component
        started = intent
        // Frames come at the phone's pace (one per 16 ms that settle() lets pass), not all at once whenever the looper
        // idles: a screen that asks for frame after frame (a splash screen kept on screen) does not stall the phone.
        ShadowChoreographer.setPaused(true)
        // A phone names the program's process after its package when the manifest names none (WorkManager runs work
        // only in that process).
        app.applicationInfo.processName = app.applicationInfo.processName ?: app.packageName
        PlayServices.install(app)
        launch(intent, -1)
        settle()
        return this
    }

    /** The user closes the program (swipes it away): every screen closes. */
    fun close() {
        while (screens.isNotEmpty()) screens.removeLast().controller.close()
        opened = null
        settle()
    }

    /** The user reopens the program after closing it ([close]): it starts as at first, with the data it stored. */
    fun restart() {
        close()
        launch(started ?: error("the program was never started"), -1)
        settle()
    }

    /** Hands the program a link, as the system does when a page or another app opens one of its deep links. */
    fun open(uri: String) {
        // The program's own links resolve through its manifest's intent filters; a link that none takes opens nothing.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app.packageName)
        // A Firebase Dynamic Link for this program (https://<domain>.page.link/?link=<deep link>&apn=<package>): Play
        // services on the phone resolves it, opens the program (its launcher when no filter takes the link) and hands
        // it the deep link's data.
        val dynamic = Uri.parse(uri)
        val deepLink = dynamic.getQueryParameter("link")
        if (dynamic.host?.endsWith(".page.link") == true && deepLink != null && dynamic.getQueryParameter("apn") == app.packageName) {
            if (app.packageManager.resolveActivity(link, 0) == null) link.component = launcher
                ?: app.packageManager.getLaunchIntentForPackage(app.packageName)?.component
            SafeParcelableSerializer.serializeToIntentExtra(DynamicLinkData(uri, deepLink, 0, System.currentTimeMillis(), null, null),
                link, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")
        }
        launch(link, -1)
        settle()
    }

    private fun launch(intent: Intent, requestCode: Int) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (info == null || info.packageName != app.packageName) {
            println("-- outside the program: ${intent.action ?: ""} ${intent.dataString ?: intent.component ?: ""}")
            outside += intent
            if (info != null && requestCode >= 0) opened = Screen(screens.last().controller.pause(), intent, requestCode)
            // the phone's browser opens a page of the stand-ins; a page that sends it to a link hands the link on
            if (info == null && intent.action == Intent.ACTION_VIEW && WebPages.served(intent.dataString)) {
                val (page, link) = WebPages.browse(intent.dataString!!)
                println("-- the browser shows: $page")
                link?.let { open(it) }
            }
            return
        }
        if (info.processName != null && info.processName != app.applicationInfo.processName) return restartProcess(intent, info)
        val explicit = Intent(intent).setClassName(app.packageName, info.name)
        // a new task that clears the old one closes every screen; "clear top" closes those above a running one
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) while (screens.isNotEmpty()) screens.removeLast().controller.close()
        val running = screens.indexOfLast { it.controller.get().javaClass.name == info.name }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && running >= 0) {
            while (screens.size > running + 1) screens.removeLast().controller.close()
            if (intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) { screens.last().controller.newIntent(explicit).resume(); return }
            screens.removeLast().controller.close()
        }
        // a "singleTask" screen already running comes to the front: those above it close, it gets the intent
        if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && running >= 0) {
            while (screens.size > running + 1) screens.removeLast().controller.close()
            screens.last().controller.newIntent(explicit).resume(); return
        }
        // a "singleTop" screen (manifest or flag) already on top gets the intent in onNewIntent, not a second copy
        if ((info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) &&
            running >= 0 && running == screens.lastIndex) { screens.last().controller.pause().newIntent(explicit).resume(); return }
        screens.lastOrNull()?.controller?.pause()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<Activity>
        screens.addLast(Screen(Robolectric.buildActivity(cls, explicit).setup(), intent, requestCode))
    }

    /**
     * The program started an activity the manifest runs in a process of its own: ProcessPhoenix's, which ends the
     * program's process and starts the intents it was handed in a new one. The phone plays that part (this JVM holds
     * the whole phone, so it goes on): every screen of the program ends, its stored data stays, the new process's
     * Application is attached to its base context (where a program applies stored settings, such as its language; its
     * objects in memory stay, as the JVM holds them), and those intents start.
     */
    private fun restartProcess(intent: Intent, info: ActivityInfo) {
        @Suppress("DEPRECATION")
        val next = intent.getParcelableArrayListExtra<Intent>("phoenix_restart_intents")
            ?: error("the program started ${info.name} in its own process (${info.processName}), which the phone does not play")
        println("-- the program's process ends and starts again")
        while (screens.isNotEmpty()) screens.removeLast().controller.close()
        opened = null
        val application = app
        val base = ContextWrapper::class.java.getDeclaredField("mBase").apply { isAccessible = true }
        // while a new process attaches its Application, the base context has no application context yet
        var attaching = true
        val context = object : ContextWrapper(base.get(application) as Context) {
            override fun getApplicationContext(): Context? = if (attaching) null else super.getApplicationContext()
        }
        base.set(application, null)
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java).apply { isAccessible = true }.invoke(application, context)
        attaching = false
        next.forEach { launch(it, -1) }
    }

    /** Installs an app outside the program on the phone, whose screen opens for [filter]. */
    fun install(packageName: String, filter: IntentFilter) {
        val pm = shadowOf(app.packageManager)
        val component = ComponentName(packageName, "$packageName.MainActivity")
        pm.installPackage(PackageInfo().apply { this.packageName = packageName; applicationInfo = ApplicationInfo().apply { this.packageName = packageName } })
        pm.addActivityIfNotPresent(component)
        pm.addIntentFilterForActivity(component, filter)
    }

    /** A push message arrives: the program's messaging service (the manifest's MESSAGING_EVENT service) gets [data]. */
    fun push(data: Map<String, String>) {
        val info = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
            .firstOrNull()?.serviceInfo ?: error("the program has no push service")
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(info.name) as Class<Service>).create().get() as FirebaseMessagingService
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }))
        settle()
    }

    private fun posted(): List<Notification> = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun Notification.texts() = listOfNotNull(extras.getCharSequence(Notification.EXTRA_TITLE), extras.getCharSequence(Notification.EXTRA_TEXT)).map { it.toString() }

    /** The notifications the program shows ("title: text"), oldest first. */
    fun notifications(): List<String> = posted().map { it.texts().joinToString(": ") }

    /** The user taps the notification that shows [text]: its intent starts. */
    fun tapNotification(text: String) {
        val n = posted().lastOrNull { it.texts().any { t -> t.contains(text) } } ?: error("no notification shows '$text': ${notifications()}")
        launch(shadowOf(n.contentIntent).savedIntent, -1)
        settle()
    }

    /** The permission question the program asked the system last and the user has not answered yet, if any. */
    val permissionAsked: Array<String>? get() = shadowOf(activity).lastRequestedPermission?.takeIf { it !== answeredPermission }?.requestedPermissions

    /** The user answers the system's permission question ([permissionAsked]): allow or deny. */
    fun answerPermission(allow: Boolean) {
        val top = activity
        val asked = shadowOf(top).lastRequestedPermission?.takeIf { it !== answeredPermission } ?: error("no permission question is open")
        answeredPermission = asked
        if (allow) shadowOf(app).grantPermissions(*asked.requestedPermissions) else shadowOf(app).denyPermissions(*asked.requestedPermissions)
        val granted = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // the system's answer comes back as the activity result of its question, which also lets the screen ask again
        val answer = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.requestedPermissions.size) { granted })
        Activity::class.java.getDeclaredMethod("dispatchRequestPermissionsResult", Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(top, asked.requestCode, answer)
        settle()
    }

    /** The outside app the program opened for a result closes with [resultCode] and [data]: the program is back in front. */
    fun answer(resultCode: Int, data: Intent? = null) {
        val asked = opened ?: error("no app outside the program waits to answer")
        opened = null
        shadowOf(asked.controller.get()).receiveResult(asked.intent, resultCode, data)
        asked.controller.resume()
        settle()
    }

    /** Lets the program run for [ms] of its time (the main looper and the real threads behind it). */
    fun settle(ms: Long = 400) {
        val end = System.currentTimeMillis() + ms
        do {
            // time passes on the phone as on the machine (frames come every 16 ms of it)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((System.nanoTime() / 1_000_000 - SystemClock.uptimeMillis()).coerceAtLeast(0)))
            followActivities()
            webViews().forEach(web::load)
            drawFrame()
            Thread.sleep(8)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Draws what is on screen, as the phone does each frame (Robolectric lays the windows out but draws nothing): a
     * Compose screen measures its lazy lists while it draws, so without it their items would never show. A view's
     * animation (android.view.animation: a pull-to-refresh spinner moving into place, a view fading) runs in these
     * frames, as on a phone: the first frame that draws the view starts it, the first past its end ends it and tells
     * the view (View.onAnimationEnd, where a widget may hang its own listener: SwipeRefreshLayout's spinner starts the
     * refresh there). Robolectric would step each animation on its own instead, ending it without telling the view.
     */
    private fun drawFrame() {
        windows().forEach { w ->
            if (w.width > 0 && w.height > 0) {
                // the frame's time, by which the views' animations (a fading or shrinking view) run, as the phone's frames set it
                attachInfo.get(w)?.let { drawingTime.setLong(it, SystemClock.uptimeMillis()) }
                Picture().run { w.draw(beginRecording(w.width, w.height)); endRecording() }
            }
        }
    }
    init { ShadowView.setUseRealViewAnimations(true) } // the views' animations run in the frames drawFrame draws
    private val attachInfo = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }
    private val drawingTime = Class.forName("android.view.View\$AttachInfo").getDeclaredField("mDrawingTime").apply { isAccessible = true }

    private fun followActivities() {
        val top = screens.lastOrNull() ?: return
        while (true) {
            val started = shadowOf(top.controller.get()).nextStartedActivityForResult ?: break
            launch(started.intent, started.requestCode)
        }
        // a screen below the top that finished is gone
        screens.filter { it !== screens.lastOrNull() && it.controller.get().isFinishing }.forEach { screens.remove(it); it.controller.close() }
        while (screens.isNotEmpty() && screens.last().controller.get().isFinishing) {
            val done = screens.removeLast()
            val shadow = shadowOf(done.controller.get())
            done.controller.pause().stop().destroy()
            val below = screens.lastOrNull() ?: break
            if (done.requestCode >= 0) shadowOf(below.controller.get()).receiveResult(done.intent, shadow.resultCode, shadow.resultIntent)
            below.controller.restart().resume()
        }
    }

    /** Every window on screen, bottom first: the activity's, then dialogs, sheets and popups. */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        // The screens below the top one (paused, or finishing) keep their windows here: the user sees the top
        // activity's window and what opened above it (dialogs, sheets, popups).
        val topActivity = screens.lastOrNull()?.controller?.get()
        val top = topActivity?.window?.peekDecorView()
        // A dialog or sheet the top screen opens while it starts is added before the screen's own window, yet shows above it.
        val from = views.indexOfFirst { it === top || (topActivity != null && it.context.activity() === topActivity) }
        // A window the phone has not drawn yet (its first frame still to come) shows the user nothing to read or tap.
        return views.drop(from.coerceAtLeast(0)).filter { it.isShown && it.isAttachedToWindow && it.width > 0 && it.height > 0 }.sortedBy { it !== top }
    }

    /** The WebViews on screen, whose pages the phone's browser engine loads ([WebPages]). */
    private fun webViews(): List<WebView> = buildList { windows().forEach { w -> walk(w) { if (it is WebView) add(it) } } }

    private fun Context.activity(): Activity? =
        generateSequence(this) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity } as Activity?

    private fun walk(v: View, each: (View) -> Unit) {
        if (!v.isShown) return
        each(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), each)
    }

    /** The Compose semantics nodes of the windows the user sees. */
    fun composeNodes(merged: Boolean): List<SemanticsNode> = buildList {
        windows().forEach { w -> walk(w) { if (it is ViewRootForTest) addAll(it.semanticsOwner.getAllSemanticsNodes(merged)) } }
    }

    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)).filter { it.isNotBlank() }

    /** The texts the user sees, in screen order. */
    fun texts(): List<String> = buildList {
        windows().forEach { w ->
            walk(w) { v ->
                when {
                    v is ViewRootForTest -> v.semanticsOwner.getAllSemanticsNodes(false).forEach { addAll(it.texts()) }
                    v is WebView -> addAll(web.texts(v))
                    v is EditText -> add(v.text?.toString()?.takeIf { it.isNotEmpty() } ?: "[${v.hint ?: "field"}]")
                    v is TextView && !v.text.isNullOrBlank() -> add(v.text.toString())
                }
            }
        }
    }

    private fun clickable(v: View?): View? = generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable && it.isEnabled }

    private fun clickable(n: SemanticsNode?): SemanticsNode? =
        generateSequence(n) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }

    /** A finger on a Compose control: a control that is not enabled (a greyed-out button) takes no tap. */
    private fun press(control: SemanticsNode, target: String) {
        // the user taps at a user's pace, a second at least after the last tap (on a phone the program drops a sooner one)
        while (System.currentTimeMillis() < pressed + 1000) settle(100)
        if (control.config.contains(SemanticsProperties.Disabled)) println("-- '$target' is not enabled: the tap does nothing")
        else control.config[SemanticsActions.OnClick].action?.invoke()
        pressed = System.currentTimeMillis()
    }
    private var pressed = 0L

    fun findView(target: String): View? {
        val id = app.resources.getIdentifier(target, "id", app.packageName)
        val found = mutableListOf<View>()
        windows().forEach { w ->
            walk(w) { v ->
                if (id != 0 && v.id == id) found.add(v)
                else if (v is TextView && (v.text?.toString() == target || v.hint?.toString() == target)) found.add(v)
                else if (v.contentDescription?.toString() == target) found.add(v)
            }
        }
        return found.lastOrNull()
    }

    private fun findNode(target: String, merged: Boolean = false): SemanticsNode? =
        composeNodes(merged).lastOrNull { n ->
            n.texts().any { it == target } || n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(target) ||
                n.config.getOrNull(SemanticsProperties.TestTag) == target
        } ?: composeNodes(merged).lastOrNull { n -> n.texts().any { it.contains(target) } }

    /** Taps the control showing [target] (its text, content description, id name or test tag; a link or button of a web page). */
    fun tap(target: String) {
        // a screen still opening is waited for, as a user waits for it to show
        val until = System.currentTimeMillis() + WAIT
        waitUntil { findView(target) != null || findNode(target) != null || webViews().any { web.has(it, target) } }
        val view = findView(target)
        // A text that is no control (a screen's title) gives way to a Compose control showing the same text.
        // Of several Compose texts that match (a title above the button that repeats it), the one in a control wins.
        val tappable = composeNodes(false).lastOrNull { n -> n.texts().any { it == target } && clickable(n) != null }
        val node = if (view == null) tappable ?: findNode(target)
            else if (clickable(view) == null) (tappable ?: findNode(target))?.takeIf { clickable(it) != null } else null
        when {
            node != null -> press(clickable(node) ?: error("'$target' is shown but cannot be tapped"), target)
            // a view that takes no clicks gets the finger itself (a touch listener may take it) once it shows where it is,
            // as does a row of a list (AdapterView: the list takes the clicks and finds the row under the finger)
            view != null -> clickable(view)?.takeIf { it !is AdapterView<*> }?.performClick() ?: run {
                waitUntil((until - System.currentTimeMillis()).coerceAtLeast(0)) { laidOut(view) }
                screenRect(view).let { touch(it.exactCenterX() to it.exactCenterY(), it.exactCenterX() to it.exactCenterY(), on = view.rootView) }
            }
            else -> webViews().lastOrNull { web.tap(it, target) } ?: error("nothing on screen shows '$target'; on screen: ${texts()}")
        }
        settle()
    }

    /** The controls that show [target] (text or content description), in screen order, each as the tap on it. */
    private fun controls(target: String): List<() -> Unit> {
        val found = LinkedHashMap<Any, () -> Unit>()
        windows().forEach { w ->
            walk(w) { v ->
                if (v is ViewRootForTest) v.semanticsOwner.getAllSemanticsNodes(false)
                    .filter { n -> n.texts().any { it == target } || n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(target) }
                    .forEach { n -> clickable(n)?.let { c -> found.getOrPut(v to c.id) { { press(c, target) } } } }
                else if ((v is TextView && v.text?.toString() == target) || v.contentDescription?.toString() == target)
                    clickable(v)?.let { c -> found.getOrPut(c) { { c.performClick() } } }
            }
        }
        return found.values.toList()
    }

    /** Taps the [nth] control (1 = the first, in screen order) of those that show [target], e.g. the second "Close". */
    fun tap(target: String, nth: Int) {
        waitUntil { controls(target).size >= nth }
        val all = controls(target)
        (all.getOrNull(nth - 1) ?: error("${all.size} controls show '$target', not $nth; on screen: ${texts()}")).invoke()
        settle()
    }

    /**
     * Chooses the radio button, check box or switch of the row that shows [text] (a check box or switch flips, a radio
     * button is selected), as the user taps it: of the controls in the smallest part of the screen that holds the text
     * and such a control, the one level with the text, else the first below it. Compose and views alike.
     */
    fun choose(text: String) {
        check(waitFor(text)) { "nothing on screen shows '$text'; on screen: ${texts()}" }
        fun <T> nearest(choices: List<T>, top: Float, bottom: Float, at: (T) -> Pair<Float, Float>): T? =
            choices.firstOrNull { at(it).let { (t, b) -> t <= (top + bottom) / 2 && b >= (top + bottom) / 2 } }
                ?: choices.filter { at(it).first >= top }.minByOrNull { at(it).first }
        fun choices(n: SemanticsNode): List<SemanticsNode> = n.children.flatMap(::choices) + listOf(n).filter {
            it.config.getOrNull(SemanticsActions.OnClick) != null &&
                (it.config.getOrNull(SemanticsProperties.Selected) != null || it.config.getOrNull(SemanticsProperties.ToggleableState) != null)
        }
        // a Compose text with no choice by it (the screen under a sheet that shows the same text) gives way to the views
        val node = findNode(text)?.takeIf { n -> generateSequence(n) { it.parent }.any { choices(it).isNotEmpty() } || findView(text) == null }
        if (node != null) {
            val row = generateSequence(node) { it.parent }.map(::choices).firstOrNull { it.isNotEmpty() }.orEmpty()
            val choice = nearest(row, node.boundsInWindow.top, node.boundsInWindow.bottom) { it.boundsInWindow.top to it.boundsInWindow.bottom }
                ?: error("no radio button or check box by '$text'")
            choice.config[SemanticsActions.OnClick].action?.invoke()
        } else {
            // the row's choice is found by where the label shows: once it is laid out
            waitUntil { findView(text)?.let(::laidOut) == true }
            val label = findView(text) ?: error("nothing on screen shows '$text'")
            fun choices(v: View): List<CompoundButton> = buildList { walk(v) { if (it is CompoundButton && it.isEnabled) add(it) } }
            val row = generateSequence(label) { it.parent as? View }.map(::choices).firstOrNull { it.isNotEmpty() }.orEmpty()
            val at = screenRect(label)
            (nearest(row, at.top.toFloat(), at.bottom.toFloat()) { screenRect(it).let { r -> r.top.toFloat() to r.bottom.toFloat() } }
                ?: error("no radio button or check box by '$text'")).performClick()
        }
        settle()
    }

    private fun screenRect(v: View): Rect = IntArray(2).also(v::getLocationOnScreen).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }

    /**
     * A finger on the screen: [points] (x, y on the screen) in turn, down at the first and up at the last, the phone's
     * frames between; [down] runs while the finger is down (before it moves). A finger on a view touches [on], the view's
     * window, as it shows where the view shows even while the window moves into place (a popup placed by its anchor).
     */
    private fun touch(vararg points: Pair<Float, Float>, on: View? = null, down: () -> Unit = {}) {
        val w = on ?: windows().lastOrNull { screenRect(it).contains(points[0].first.toInt(), points[0].second.toInt()) } ?: windows().last()
        val at = IntArray(2).also(w::getLocationOnScreen)
        val downAt = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(downAt, SystemClock.uptimeMillis(), action, x - at[0], y - at[1], 0)
            w.dispatchTouchEvent(event)
            event.recycle()
            if (i == 0) down()
            settle(50)
        }
    }

    /**
     * Drags the list row that shows [row] to the place of the row that shows [to] (a list that reorders through
     * Android's ItemTouchHelper): the finger goes down on the row, the row is picked up (as its drag handle or gesture
     * does) and the finger moves it past the other row, the list's helper swapping the rows it passes.
     */
    fun drag(row: String, to: String) {
        val from = findView(row) ?: error("nothing on screen shows '$row'; on screen: ${texts()}")
        val target = findView(to) ?: error("nothing on screen shows '$to'; on screen: ${texts()}")
        val list = generateSequence(from.parent as? View) { it.parent as? View }.filterIsInstance<RecyclerView>().firstOrNull() ?: error("'$row' is in no list")
        val helper = (0 until list.itemDecorationCount).map(list::getItemDecorationAt).filterIsInstance<ItemTouchHelper>().firstOrNull()
            ?: error("the list of '$row' cannot be reordered")
        val holder = list.findContainingViewHolder(from) ?: error("'$row' is in no row")
        val start = screenRect(holder.itemView)
        val end = screenRect(list.findContainingViewHolder(target)?.itemView ?: target)
        val x = start.exactCenterX()
        val steps = 2 * ((end.centerY() - start.centerY()).absoluteValue / start.height().coerceAtLeast(1) + 1)
        // past the other row's middle, so that the helper swaps them
        val dy = end.exactCenterY() - start.exactCenterY() + Math.signum(end.exactCenterY() - start.exactCenterY()) * start.height() / 3
        touch(*Array(steps + 2) { i -> x to start.exactCenterY() + dy * minOf(i, steps) / steps }) { helper.startDrag(holder) }
        settle()
    }

    /** Moves the slider of [label] (the first one level with or below it) to [value], in the slider's own units. */
    fun slide(label: String, value: Float) {
        check(waitFor(label)) { "nothing on screen shows '$label'; on screen: ${texts()}" }
        val node = findNode(label)
        val slider = node?.let { l ->
            composeNodes(false).filter { it.config.getOrNull(SemanticsActions.SetProgress) != null }
                .sortedBy { it.boundsInWindow.top }.firstOrNull { it.boundsInWindow.bottom > l.boundsInWindow.top }
        }
        if (slider != null) slider.config[SemanticsActions.SetProgress].action?.invoke(value)
        else {
            // the slider is found and moved by where it shows: once the label is laid out
            waitUntil { findView(label)?.let(::laidOut) == true }
            val at = screenRect(findView(label) ?: error("no slider by '$label'"))
            val bars = mutableListOf<AbsSeekBar>()
            windows().forEach { w -> walk(w) { if (it is AbsSeekBar) bars += it } }
            val bar = bars.sortedBy { screenRect(it).top }.firstOrNull { screenRect(it).bottom > at.top } ?: error("no slider by '$label'")
            val r = screenRect(bar)
            val track = r.width() - bar.paddingLeft - bar.paddingRight
            val x = r.left + bar.paddingLeft + track * ((value - bar.min) / (bar.max - bar.min).coerceAtLeast(1)).coerceIn(0f, 1f)
            touch(x to r.exactCenterY(), x to r.exactCenterY())
        }
        settle()
    }

    /** Flips the switch (or check box) of the row that shows [label]: the first one level with or below the label. */
    fun toggle(label: String) {
        // the switch is found by where the label shows: once it is placed on screen
        waitUntil { findNode(label)?.layoutInfo?.isPlaced == true }
        val at = findNode(label)?.boundsInRoot ?: error("nothing on screen shows '$label'; on screen: ${texts()}")
        val switch = composeNodes(false).filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .sortedBy { it.boundsInRoot.top }.firstOrNull { it.boundsInRoot.bottom > at.top }
            ?: error("no switch by '$label'")
        switch.config[SemanticsActions.OnClick].action?.invoke()
        settle()
    }

    /**
     * Types [text] into the field named by [field]: its id name, hint or label, the label shown above it, or a field of a
     * web page by its name or placeholder; with no name, the field that has the cursor (else the first empty one).
     */
    fun type(field: String, text: String) {
        waitUntil { field.isEmpty() || findView(field) != null || findNode(field, true) != null || webViews().any { web.has(it, field) } }
        val fields = composeNodes(true).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        val edits = mutableListOf<EditText>().also { e -> windows().forEach { w -> walk(w) { if (it is EditText) e += it } } }
        val view = if (field.isEmpty()) edits.firstOrNull { it.isFocused }
            ?: edits.filter { it.text.isNullOrEmpty() }.minWithOrNull(compareBy({ screenRect(it).top }, { screenRect(it).left })) else findView(field)
        val node = if (field.isEmpty()) fields.firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true }
            ?: fields.firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text.isNullOrEmpty() }
            else fields.lastOrNull { n -> n.texts().any { it.contains(field) } || n.config.getOrNull(SemanticsProperties.TestTag) == field }
        when {
            view is EditText -> view.setText(text)
            node != null -> node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
            webViews().any { web.type(it, field, text) } -> {}
            // a field whose name stands above it: the first field level with or below the name, once both are laid out
            view != null -> {
                waitUntil { findView(field)?.let(::laidOut) == true && fieldBelow(field)?.let(::laidOut) == true }
                fieldBelow(field)?.setText(text) ?: error("no field below '$field'; on screen: ${texts()}")
            }
            else -> {
                // a Compose field whose name stands above it, likewise once both are placed on screen
                fun below() = findNode(field)?.takeIf { it.layoutInfo.isPlaced }?.boundsInWindow?.let { at ->
                    composeNodes(true).filter { it.config.getOrNull(SemanticsActions.SetText) != null && it.layoutInfo.isPlaced && it.boundsInWindow.bottom > at.top }
                        .minByOrNull { it.boundsInWindow.top }
                }
                waitUntil { below() != null }
                below()?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text)) ?: error("no field '$field' on screen; on screen: ${texts()}")
            }
        }
        settle()
    }

    /** The first field level with or below the view that shows [label] (the name above a field). */
    private fun fieldBelow(label: String): EditText? {
        val at = screenRect(findView(label) ?: return null)
        val edits = mutableListOf<EditText>().also { e -> windows().forEach { w -> walk(w) { if (it is EditText) e += it } } }
        return edits.filter { screenRect(it).bottom > at.top }.minByOrNull { screenRect(it).top }
    }

    /** Whether [v] is laid out where it shows: it has a size, and neither it nor its window waits for a layout pass. */
    private fun laidOut(v: View): Boolean = v.width > 0 && v.height > 0 && !v.isLayoutRequested && !v.rootView.isLayoutRequested

    /** Pulls the screen down to refresh it: the finger goes down a quarter down the screen and moves down 40% of it. */
    fun pull() {
        val display = activity.resources.displayMetrics
        val x = display.widthPixels / 2f
        touch(*Array(11) { i -> x to display.heightPixels * (0.25f + 0.04f * i) })
        settle()
    }

    /** Swipes the screen's list up by most of its height (its longest list that scrolls down: Compose, else a view). */
    fun scroll(up: Boolean = false) {
        val by = if (up) -0.8f else 0.8f // `scroll up`: swipes it down as far, back towards its top
        val list = composeNodes(false).filter {
            it.config.getOrNull(SemanticsActions.ScrollBy) != null && it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null
        }.maxByOrNull { it.size.height }
        if (list != null) list.config[SemanticsActions.ScrollBy].action?.invoke(0f, list.size.height * by)
        else {
            val views = mutableListOf<View>()
            windows().forEach { w -> walk(w) { if (it.canScrollVertically(if (up) -1 else 1)) views.add(it) } }
            val view = views.maxByOrNull { it.height } ?: error("nothing on screen scrolls; on screen: ${texts()}")
            view.scrollBy(0, (view.height * by).toInt())
        }
        settle()
    }

    /** Presses the system back button. */
    fun back() {
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        val top = activity
        when {
            dialog != null && dialog.isShowing -> dialog.onBackPressed()
            else -> top.onBackPressed()
        }
        settle()
    }

    /** Waits until [text] shows (true) or [ms] pass (false). */
    fun waitFor(text: String, ms: Long = WAIT): Boolean = waitUntil(ms) { texts().any { it.contains(text) } }

    /** Lets the program run until [done] holds (true) or [ms] pass (false), as a user waits for what they expect to see. */
    fun waitUntil(ms: Long = WAIT, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            if (done()) return true
            settle(100)
        }
        return done()
    }

    /** Saves what the screen shows as a PNG. */
    fun screenshot(name: String): File {
        // a phone lays a window out before it draws it: what the program last changed (a text set, a padding changed
        // while drawing) shows once laid out, not in the place and size of the layout before
        waitUntil(1000) { windows().none { it.isLayoutRequested } }
        // the whole display: the screen's window and the dialogs, sheets and popups above it
        val display = activity.resources.displayMetrics
        val bmp = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp).apply { drawColor(Color.WHITE) }
        windows().forEach { w ->
            val at = IntArray(2).also(w::getLocationOnScreen)
            // the phone places a window smaller than the display by its gravity (a dialog centred): this one lays it out at the top
            (w.layoutParams as? WindowManager.LayoutParams)?.takeIf { at[0] == 0 && at[1] == 0 }?.let { lp ->
                val r = Rect().also { Gravity.apply(lp.gravity, w.width, w.height, Rect(0, 0, display.widthPixels, display.heightPixels), lp.x, lp.y, it) }
                at[0] = r.left; at[1] = r.top
            }
            canvas.save(); canvas.translate(at[0].toFloat(), at[1].toFloat()); w.draw(canvas); canvas.restore()
        }
        // a WebView draws nothing here: the page it shows is drawn as its texts, from the WebView's top down (a WebView
        // here may be laid out with no height)
        webViews().forEach { v ->
            val r = screenRect(v).apply { bottom = maxOf(bottom, display.heightPixels); right = maxOf(right, left + ((v.parent as? View)?.width ?: 0)) }
            canvas.save(); canvas.clipRect(r); canvas.translate(r.left.toFloat(), r.top.toFloat()); web.draw(v, canvas, r.width()); canvas.restore()
        }
        out.mkdirs()
        return File(out, if (name.endsWith(".png")) name else "$name.png").also { f -> f.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /**
     * Runs one action a line: `tap <text|id>` (`tap <text> #2`: the second control that shows it), `toggle <label>`,
     * `choose <text>`, `type <field>=<text>`, `drag <row>=<row>`, `slide <label>=<value>`, `back`, `scroll [up]`, `pull`
     * (pull to refresh), `wait <ms>` or `wait <text>`, `open <uri>`, `screenshot <name>`, `allow` or `deny` (the system's
     * permission question), `push <key>=<value> ...` (a push message), `notification <text>` (tap a notification),
     * `restart`, and those in [actions]; `#` starts a comment. After each action it prints the texts on screen.
     */
    fun run(lines: List<String>) {
        show("start")
        for (raw in lines) {
            val line = raw.trim()
            if (line.isEmpty() || line.startsWith("#")) continue
            val verb = line.substringBefore(' ')
            val arg = line.substringAfter(' ', "")
            when (verb) {
                "tap" -> Regex("(.*) #(\\d+)").matchEntire(arg)?.let { tap(it.groupValues[1], it.groupValues[2].toInt()) } ?: tap(arg)
                "choose" -> choose(arg)
                "drag" -> drag(arg.substringBefore('='), arg.substringAfter('='))
                "slide" -> slide(arg.substringBefore('='), arg.substringAfter('=').toFloat())
                "push" -> push(pushData(arg))
                "restart" -> restart()
                "toggle" -> toggle(arg)
                "type" -> type(arg.substringBefore('='), arg.substringAfter('='))
                "back" -> back()
                "scroll" -> scroll(arg == "up")
                "pull" -> pull()
                "wait" -> arg.toLongOrNull()?.let(::settle) ?: check(waitFor(arg)) { "'$arg' did not show" }
                "open" -> open(arg)
                "allow", "deny" -> answerPermission(verb == "allow")
                "notification" -> tapNotification(arg)
                "screenshot" -> println("-- saved ${screenshot(arg)}")
                else -> actions[verb]?.invoke(arg) ?: error("unknown action: $line")
            }
            show(line)
        }
    }

    private val shownNotifications = mutableSetOf<Notification>()

    /** The data of a `push` line: `key=value` pairs, a value running up to the next ` key=` (so it may hold spaces). */
    private fun pushData(line: String): Map<String, String> {
        val keys = Regex("(?:^|\\s)([\\w.-]+)=").findAll(line).toList()
        return keys.mapIndexed { i, k -> k.groupValues[1] to line.substring(k.range.last + 1, keys.getOrNull(i + 1)?.range?.first ?: line.length).trim() }.toMap()
    }

    private fun show(action: String) {
        println("== $action  [${activity.javaClass.simpleName}]")
        permissionAsked?.let { println("   [the system asks: allow ${it.joinToString()}? (allow/deny)]") }
        posted().filter { shownNotifications.add(it) }.forEach { println("   [notification: ${it.texts().joinToString(": ")}]") }
        texts().forEach { println("   $it") }
    }
}
