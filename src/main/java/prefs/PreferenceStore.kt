/*
 * Wraps the private "settings" preferences file. Each getInstance call builds a new wrapper
 * through AppContextHolder.app, which must already be set.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import com.belvivia.moss.sdk.AppContextHolder

/** The app's own settings file. */
class PreferenceStore private constructor(val preferences: SharedPreferences) {
    companion object {
        @JvmStatic
        fun getInstance() = PreferenceStore(AppContextHolder.app.getSharedPreferences("settings", Context.MODE_PRIVATE))
    }
}
