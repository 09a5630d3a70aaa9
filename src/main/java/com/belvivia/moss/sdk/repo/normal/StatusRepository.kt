/*
 * Keeps each conversation's pinned and muted flags in moss.db's status table. get never returns
 * null: an id with no row reads as neither pinned nor muted, so a row is needed only once a flag
 * is set.
 */
package com.belvivia.moss.sdk.repo.normal

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.belvivia.moss.base.observer.ObservableRepository
import com.belvivia.moss.sdk.repo.LocalDatabase

/** Whether a conversation is pinned and muted. */
class Status(val id: String, val pinned: Boolean, val muted: Boolean)

class StatusRepository private constructor() : ObservableRepository() {
    fun get(id: String): Status =
        LocalDatabase.db().rawQuery("SELECT pinned, muted FROM status WHERE id = ?", arrayOf(id)).use {
            // The flags are stored as ints; any nonzero value counts as true.
            if (it.moveToFirst()) Status(id, it.getInt(0) != 0, it.getInt(1) != 0) else Status(id, false, false)
        }

    fun save(status: Status) {
        // Both flags are written together, so changing one means passing the other's current value
        // from get.
        LocalDatabase.db().insertWithOnConflict("status", null, ContentValues().apply {
            put("id", status.id)
            put("pinned", status.pinned)
            put("muted", status.muted)
        }, SQLiteDatabase.CONFLICT_REPLACE)
        notifyChanged(status.id)
    }

    companion object {
        @JvmStatic
        val instance = StatusRepository()
    }
}
