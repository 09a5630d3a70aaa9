/*
 * Wraps the private "key_value" preferences file and offers a boolean read and write. Each
 * getInstance call builds a new wrapper.
 */
package storage

import android.content.Context
import android.content.SharedPreferences
import com.belvivia.moss.sdk.AppContextHolder

/** Small values the app keeps between runs. */
class KeyValueStore private constructor(private val preferences: SharedPreferences) {
    fun getBoolean(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

    /**
     * apply writes to disk in the background, but later reads through the same preferences see the
     * value at once.
     */
    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    companion object {
        @JvmStatic
        fun getInstance() = KeyValueStore(AppContextHolder.app.getSharedPreferences("key_value", Context.MODE_PRIVATE))
    }
}
