/*
 * Reads and writes contacts in moss.db's contact table, one row per pubkey. All writes go through
 * save, which replaces the row and then notifies observers keyed by the pubkey; callers reach it
 * through the shared instance.
 */
package com.belvivia.moss.sdk.repo.normal

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.belvivia.moss.base.observer.ObservableRepository
import com.belvivia.moss.sdk.repo.LocalDatabase

class Contact(val pubkey: String, val name: String?, val blocked: Boolean)

/** The user's contacts, in the `contact` table. */
class ContactRepository private constructor() : ObservableRepository() {
    fun get(pubkey: String): Contact? =
        LocalDatabase.db().rawQuery("SELECT pubkey, name, blocked FROM contact WHERE pubkey = ?", arrayOf(pubkey)).use {
            // blocked is read as an int, and any nonzero value counts as blocked.
            if (it.moveToFirst()) Contact(it.getString(0), it.getString(1), it.getInt(2) != 0) else null
        }

    fun pubkeys(): List<String> =
        LocalDatabase.db().rawQuery("SELECT pubkey FROM contact", null).use {
            // Reads rows until the cursor runs out; an empty table gives an empty list.
            generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()
        }

    fun save(contact: Contact) {
        // On a clash with a unique key, CONFLICT_REPLACE drops the old row and inserts this one,
        // so every column is overwritten, including a null name.
        LocalDatabase.db().insertWithOnConflict("contact", null, ContentValues().apply {
            put("pubkey", contact.pubkey)
            put("name", contact.name)
            put("blocked", contact.blocked)
        }, SQLiteDatabase.CONFLICT_REPLACE)
        notifyChanged(contact.pubkey)
    }

    companion object {
        @JvmStatic
        val instance = ContactRepository()
    }
}
