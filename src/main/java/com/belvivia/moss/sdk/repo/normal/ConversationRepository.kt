/*
 * Keeps conversations in moss.db's chat table and deletes their member rows with them. get hides
 * rows whose deleted_at is set, while delete removes rows outright, and save writes only id, name,
 * avatar and type. Each change that lands notifies observers keyed by the conversation id.
 */
package com.belvivia.moss.sdk.repo.normal

import android.content.ContentValues
import com.belvivia.moss.base.observer.ObservableRepository
import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.repo.LocalDatabase

class ConversationRepository private constructor() : ObservableRepository() {
    fun get(id: String): Conversation? =
        LocalDatabase.db().rawQuery("SELECT id, name, avatar, type FROM chat WHERE id = ? AND deleted_at IS NULL", arrayOf(id)).use {
            // type is the raw value, such as ConversationRoomType's 1 or 2.
            if (it.moveToFirst()) Conversation(it.getString(0), it.getString(1), it.getString(2), it.getInt(3)) else null
        }

    fun save(conversation: Conversation) {
        LocalDatabase.db().insertWithOnConflict("chat", null, ContentValues().apply {
            put("id", conversation.id)
            put("name", conversation.name)
            put("avatar", conversation.avatar)
            put("type", conversation.type)
        }, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE)
        notifyChanged(conversation.id)
    }

    /** Removes the conversation and its members; true when there was one. */
    fun delete(id: String): Boolean {
        val db = LocalDatabase.db()
        val deleted = db.delete("chat", "id = ?", arrayOf(id)) > 0
        // Member rows are removed whether or not a chat row existed.
        db.delete("member", "group_id = ?", arrayOf(id))
        // Observers hear of it only when a chat row was removed.
        if (deleted) notifyChanged(id)
        return deleted
    }

    companion object {
        @JvmStatic
        val instance = ConversationRepository()
    }
}
