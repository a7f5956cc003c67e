/*
 * One object instance serves every registration, and each new value is written to the info log.
 */
package creator

import android.util.Log
import androidx.lifecycle.Observer

/**
 * Logs whether the DIY save page's theme is still locked behind the rewarded ad.
 */
object StatusObserver : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        Log.i("DiyThemeSave", "locked $value")
    }
}
