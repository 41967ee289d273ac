// Device stand-in: plays the phone's part for a program running under Robolectric (starts activities the program
// asks for, hands back results, shows windows, taps, types, goes back, waits, takes screenshots) and no more.
package com.fennerel.device

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

class Device(private val out: File = File(System.getProperty("device.out", "target/device"))) {
    private class Screen(val controller: ActivityController<out Activity>, val intent: Intent, val requestCode: Int)

    private val screens = ArrayDeque<Screen>()
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The activity on top, the one the user sees. */
    val activity: Activity get() = screens.last().controller.get()

    /** Starts the program as the launcher icon does, or with the given intent. */
    fun start(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): Device {
        launch(intent, -1)
        settle()
        return this
    }

    /** Hands the program a link, as the system does when a page or another app opens one of its deep links. */
    fun open(uri: String) {
        launch(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app.packageName), -1)
        settle()
    }

    private fun launch(intent: Intent, requestCode: Int) {
        val info = app.packageManager.resolveActivity(intent, 0)?.activityInfo
        if (info == null || info.packageName != app.packageName) {
            println("-- outside the program: ${intent.action ?: ""} ${intent.dataString ?: intent.component ?: ""}")
            return
        }
        screens.lastOrNull()?.controller?.pause()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<Activity>
        val explicit = Intent(intent).setClassName(app.packageName, info.name)
        screens.addLast(Screen(Robolectric.buildActivity(cls, explicit).setup(), intent, requestCode))
    }

    /** Lets the program run for [ms] of its time (the main looper and the real threads behind it). */
    fun settle(ms: Long = 400) {
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            followActivities()
            Thread.sleep(8)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun followActivities() {
        val top = screens.lastOrNull() ?: return
        while (true) {
            val started = shadowOf(top.controller.get()).nextStartedActivityForResult ?: break
            launch(started.intent, started.requestCode)
        }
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
        return views.filter { it.isShown }
    }

    private fun walk(v: View, each: (View) -> Unit) {
        if (!v.isShown) return
        each(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i), each)
    }

    private fun composeNodes(merged: Boolean): List<SemanticsNode> = buildList {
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
                    v is EditText -> add(v.text?.toString()?.takeIf { it.isNotEmpty() } ?: "[${v.hint ?: "field"}]")
                    v is TextView && !v.text.isNullOrBlank() -> add(v.text.toString())
                }
            }
        }
    }

    private fun clickable(v: View?): View? = generateSequence(v) { it.parent as? View }.firstOrNull { it.isClickable && it.isEnabled }

    private fun clickable(n: SemanticsNode?): SemanticsNode? =
        generateSequence(n) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }

    private fun findView(target: String): View? {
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

    /** Taps the control showing [target] (its text, content description, id name or test tag). */
    fun tap(target: String) {
        val view = findView(target)
        val node = if (view == null) findNode(target) else null
        when {
            view != null -> (clickable(view) ?: error("'$target' is shown but cannot be tapped")).performClick()
            node != null -> clickable(node)?.config?.get(SemanticsActions.OnClick)?.action?.invoke()
                ?: error("'$target' is shown but cannot be tapped")
            else -> error("nothing on screen shows '$target'; on screen: ${texts()}")
        }
        settle()
    }

    /** Types [text] into the field named by [field] (its id name, hint or label). */
    fun type(field: String, text: String) {
        val view = findView(field)
        if (view is EditText) view.setText(text)
        else {
            val node = composeNodes(true).lastOrNull { n ->
                n.config.getOrNull(SemanticsActions.SetText) != null &&
                    (n.texts().any { it.contains(field) } || n.config.getOrNull(SemanticsProperties.TestTag) == field)
            } ?: error("no field '$field' on screen; on screen: ${texts()}")
            node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        }
        settle()
    }

    /** Presses the system back button. */
    fun back() {
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        val top = activity
        when {
            dialog != null && dialog.isShowing -> dialog.onBackPressed()
            top is ComponentActivity -> top.onBackPressedDispatcher.onBackPressed()
            else -> top.onBackPressed()
        }
        settle()
    }

    /** Waits until [text] shows (true) or [ms] pass (false). */
    fun waitFor(text: String, ms: Long = 15000): Boolean {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            if (texts().any { it.contains(text) }) return true
            settle(100)
        }
        return false
    }

    /** Saves what the screen shows as a PNG. */
    fun screenshot(name: String): File {
        val decor = activity.window.decorView
        val bmp = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp).apply { drawColor(Color.WHITE) }
        windows().forEach { w ->
            val at = IntArray(2).also(w::getLocationOnScreen)
            canvas.save(); canvas.translate(at[0].toFloat(), at[1].toFloat()); w.draw(canvas); canvas.restore()
        }
        out.mkdirs()
        return File(out, if (name.endsWith(".png")) name else "$name.png").also { f -> f.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /**
     * Runs one action a line: `tap <text|id>`, `type <field>=<text>`, `back`, `wait <ms>` or `wait <text>`,
     * `open <uri>`, `screenshot <name>`; `#` starts a comment. After each action it prints the texts on screen.
     */
    fun run(lines: List<String>) {
        show("start")
        for (raw in lines) {
            val line = raw.trim()
            if (line.isEmpty() || line.startsWith("#")) continue
            val verb = line.substringBefore(' ')
            val arg = line.substringAfter(' ', "")
            when (verb) {
                "tap" -> tap(arg)
                "type" -> type(arg.substringBefore('='), arg.substringAfter('='))
                "back" -> back()
                "wait" -> arg.toLongOrNull()?.let(::settle) ?: check(waitFor(arg)) { "'$arg' did not show" }
                "open" -> open(arg)
                "screenshot" -> println("-- saved ${screenshot(arg)}")
                else -> error("unknown action: $line")
            }
            show(line)
        }
    }

    private fun show(action: String) {
        println("== $action  [${activity.javaClass.simpleName}]")
        texts().forEach { println("   $it") }
    }
}
