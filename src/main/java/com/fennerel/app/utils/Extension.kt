package com.fennerel.app.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.NestedScrollView
import com.fennerel.app.core.ui.BaseActivity
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.views.launcher.LauncherActivity
import com.fennerel.commonCore.logx.Logx
import com.fennerel.domain.App
import com.fennerel.domain.Session
import com.fennerel.domain.SessionManagement
import java.net.UnknownHostException
import kotlin.system.exitProcess
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Does nothing when the fragment has no view yet or is detached from its activity.
 */
fun BaseFragment.hideKeyboard() {
    view?.let { activity?.hideKeyboard(it) }
}

fun BaseActivity.hideKeyboard() {
    val context: Context = this
    // Falls back to a new, unattached View when nothing has focus, so the call still goes through.
    hideKeyboard(currentFocus ?: View(context))
}

fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun NestedScrollView.scrollToBottom() {
    val lastChild = getChildAt(childCount - 1)
    val bottom = lastChild.bottom + paddingBottom
    // Example: last child bottom 1200, padding 16, scrollY 300, height 800 gives a scroll of 116.
    // Requires at least one child.
    val delta = bottom - (scrollY + height)
    smoothScrollBy(0, delta)
}

inline fun View.setOnVeryLongClickListener(
    longClickDuration: Long = 5000,
    crossinline action: () -> Unit
) {
    // Handler() binds to the calling thread's Looper, so this must be set up on a thread that has
    // one.
    setOnTouchListener(object : View.OnTouchListener {
        private val handler = Handler()
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    handler.postDelayed({
                        action()
                    }, longClickDuration)
                }

                MotionEvent.ACTION_UP -> {
                    handler.removeCallbacksAndMessages(null)
                    performClick()
                }

                MotionEvent.ACTION_CANCEL -> {
                    handler.removeCallbacksAndMessages(null)
                }
            }
            // Every touch is consumed, so a normal click only happens through performClick on
            // ACTION_UP. ACTION_UP and ACTION_CANCEL remove the pending long action.
            return true
        }
    })
}

fun Context.openBankIdApp(token: String?): Boolean {
    var isOpened = false
    // Returns false when the BankID package has no launch intent. NEW_TASK lets a non-Activity
    // Context start it.
    packageManager.getLaunchIntentForPackage(App.BANK_ID.packageName)?.let {
        it.setAction(Intent.ACTION_VIEW)
            .setData(Uri.parse("bankid:///?autostarttoken=$token" + "&redirect=null"))
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(it)
        isOpened = true
    }
    return isOpened
}


fun logout(session: Session) {
    session.logout()
    Logx.v("NA", "Logged out")
}


@OptIn(DelicateCoroutinesApi::class)
fun Context.restartApp(session: Session) {
    session.logout()
    // Logout runs first. After 2 s the launcher alarm must be set before exitProcess, or nothing
    // starts the app again.
    GlobalScope.launch {
        delay(2000)
        (this@restartApp.getSystemService(Context.ALARM_SERVICE) as AlarmManager).set(
            AlarmManager.RTC,
            System.currentTimeMillis() + 100,
            PendingIntent.getActivity(
                this@restartApp,
                1234,
                Intent(this@restartApp, LauncherActivity::class.java),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        exitProcess(0)
    }
}

private fun Context.getLocalizedMessage(
    error: Throwable? = NoSuchMethodException()
): String {
    // Only UnknownHostException gets the offline text. Every other error, including the default,
    // gets the generic text.
    return when (error) {
        is UnknownHostException -> {
            resources.getString(R.string.error_not_connected_to_internet)
        }

        else -> {
            resources.getString(R.string.error_relaxed_something_went_wrong)
        }
    }
}

fun Context.handleCourtineApiError(
    mStatus: String? = "0",
    mException: Exception? = null,
    session: Session
): String {
    mStatus?.let { status ->
        if (status.isNotEmpty() && TextUtils.isDigitsOnly(status)) {
            try {
                if (ApiError.isUnAuthorizeError(status.toInt())) {
                    restartApp(session = session)
                }
            } catch (_: Exception) {
            }
        }
    }
    // The message is returned whether or not a restart was triggered.
    getLocalizedMessage(mException).let { errorMessage ->
        return if (errorMessage.isNotEmpty()) errorMessage else ""
    }
}

fun Int.toDrawable(context: Context): Drawable? {
    return ContextCompat.getDrawable(context, this)
}

fun Int.requireDrawable(context: Context): Drawable {
    // Throws NullPointerException when the resource cannot be loaded.
    return ContextCompat.getDrawable(context, this)!!
}

/**
 * Retrieves a drawable with a specified tint for the given drawable resource id.
 *
 * @param tintColor The color to tint the drawable.
 * @param context The context used to retrieve the drawable resource.
 * @return The drawable with the applied tint, or null if the drawable resource is not found.
 */
fun Int.toDrawableWithTint(context: Context, tintColor: Int): Drawable? {
    return ContextCompat.getDrawable(context, this)?.apply {
        DrawableCompat.setTint(this, tintColor)
    }
}


/**
 * Adds key-value pair to a shared session.
 *
 * The shared session is implemented using [SessionManagement].
 *
 * @param first The key used to store the data in the shared session.
 * @param second The value to be stored in the shared session.
 */
fun addToSession(first: String, second: Any) {
    SessionManagement.getInstance().save(first, second)
}

/**
 * Returns the object associated with the given key from shared session manager.
 *
 * @param key the key of the object to retrieve
 * @return the object associated with the given key, or null if no such object is found
 * @throws ClassCastException if the object is not of the expected type
 */
inline fun <reified T> getFromSession(key: String): T? {
    return SessionManagement.getInstance().cache.get(key) as T?
}

// Resolves the given theme attribute to a color and tints the image with it.
fun ImageView.setColor(resId: Int) {
    val value = TypedValue()
    // The attribute must point to a color resource. A raw color leaves resourceId at 0 and
    // getColor throws.
    context.theme.resolveAttribute(resId, value, true)
    setColorFilter(ContextCompat.getColor(context, value.resourceId))
}
