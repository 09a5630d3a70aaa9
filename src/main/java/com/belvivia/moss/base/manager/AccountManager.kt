/*
 * Keeps the signed-in user as JSON under the key user in the private account preferences.
 */
package com.belvivia.moss.base.manager

import android.content.Context
import com.belvivia.moss.sdk.AppContextHolder
import com.belvivia.moss.sdk.model.req.account.User

/** The signed-in user, kept in the app's preferences. */
object AccountManager {
    private fun prefs() = AppContextHolder.appContext().getSharedPreferences("account", Context.MODE_PRIVATE)

    /**
     * Parses the stored JSON on each call; null when none was saved.
     */
    @JvmStatic
    fun currentUser(): User? = prefs().getString("user", null)?.let { User.fromJson(it) }

    @JvmStatic
    fun getUser(): User? = currentUser()

    @JvmStatic
    fun saveUser(user: User) {
        prefs().edit().putString("user", user.toJson()).apply()
    }
}
