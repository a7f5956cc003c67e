/*
 * Lets Kotlin code write view.hide(), view.show() and launcher.launchIntent(intent); each passes
 * its receiver as the first argument and returns what the matching KeyboardSession call returns.
 */
package viewext

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import session.KeyboardSession

/** View and launcher helpers in the form Kotlin screens call them; they forward to KeyboardSession. */
fun View.hide() = KeyboardSession.hide(this)

fun View.show() = KeyboardSession.show(this)

fun ActivityResultLauncher<Intent>.launchIntent(intent: Intent) = KeyboardSession.launchSafely(this, intent)
