/*
 * Stores users' names and pictures in moss.db's profile table, one row per pubkey.
 * Profile.realName falls back to the pubkey's first and last six characters when no name is
 * stored, so a screen always has text to show. save replaces the row and notifies observers keyed
 * by the pubkey.
 */
package com.belvivia.moss.sdk.repo.normal

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.belvivia.moss.base.observer.ObservableRepository
import com.belvivia.moss.sdk.nostr.data.utils.EncodingUtils
import com.belvivia.moss.sdk.repo.LocalDatabase

/** A user's published metadata: name and picture. */
class Profile(val pubkey: String, val name: String?, val picture: String?) {
    /** The name to show: the published one, else the shortened pubkey. */
    val realName: String get() = name ?: EncodingUtils.pubkeyShortKey(pubkey)
}

class ProfileRepository private constructor() : ObservableRepository() {
    fun get(pubkey: String): Profile? =
        LocalDatabase.db().rawQuery("SELECT pubkey, name, picture FROM profile WHERE pubkey = ?", arrayOf(pubkey)).use {
            // Null when the pubkey has no row; a row with a null name still gives a Profile.
            if (it.moveToFirst()) Profile(it.getString(0), it.getString(1), it.getString(2)) else null
        }

    fun save(profile: Profile) {
        LocalDatabase.db().insertWithOnConflict("profile", null, ContentValues().apply {
            put("pubkey", profile.pubkey)
            put("name", profile.name)
            put("picture", profile.picture)
        }, SQLiteDatabase.CONFLICT_REPLACE)
        notifyChanged(profile.pubkey)
    }

    companion object {
        @JvmStatic
        val instance = ProfileRepository()
    }
}
