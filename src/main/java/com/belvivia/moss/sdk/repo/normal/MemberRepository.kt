/*
 * Lists and edits the members of each group in moss.db's member table, keyed by group_id. Lists
 * come back in rowid order, and a row replaced by save normally takes a new rowid and moves to the
 * end. The admin flag is set apart from save, and every write notifies observers with the group id
 * rather than the member's pubkey.
 */
package com.belvivia.moss.sdk.repo.normal

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.belvivia.moss.base.observer.ObservableRepository
import com.belvivia.moss.sdk.repo.LocalDatabase

class Member(val pubkey: String, val name: String?)

/** The members of each group, in the `member` table. */
class MemberRepository private constructor() : ObservableRepository() {
    fun members(groupId: String): List<Member> =
        LocalDatabase.db().rawQuery("SELECT pubkey, name FROM member WHERE group_id = ? ORDER BY rowid", arrayOf(groupId)).use {
            generateSequence { if (it.moveToNext()) Member(it.getString(0), it.getString(1)) else null }.toList()
        }

    /** The members of [groupId] that run it. */
    fun admins(groupId: String): List<Member> =
        LocalDatabase.db().rawQuery("SELECT pubkey, name FROM member WHERE group_id = ? AND admin = 1 ORDER BY rowid", arrayOf(groupId)).use {
            generateSequence { if (it.moveToNext()) Member(it.getString(0), it.getString(1)) else null }.toList()
        }

    fun setAdmin(groupId: String, pubkey: String, admin: Boolean) {
        // Changes only an existing row; for a pubkey not in the group nothing is written, yet
        // observers are still notified.
        LocalDatabase.db().update("member", ContentValues().apply { put("admin", admin) }, "group_id = ? AND pubkey = ?", arrayOf(groupId, pubkey))
        notifyChanged(groupId)
    }

    fun save(groupId: String, member: Member) {
        // admin is not written here; setAdmin sets it afterwards.
        LocalDatabase.db().insertWithOnConflict("member", null, ContentValues().apply {
            put("group_id", groupId)
            put("pubkey", member.pubkey)
            put("name", member.name)
        }, SQLiteDatabase.CONFLICT_REPLACE)
        notifyChanged(groupId)
    }

    companion object {
        @JvmStatic
        val instance = MemberRepository()
    }
}
