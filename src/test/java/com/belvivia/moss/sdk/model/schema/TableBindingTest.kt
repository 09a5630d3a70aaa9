/*
 * Checks the WCDB table bindings of two schema classes against a database file in the cache
 * directory. createTable builds each table from its binding, and insertObjects and getAllObjects
 * move rows through the binding's fields. tableSql reads the created SQL back through the platform
 * SQLite API so it can be compared exactly.
 */
package com.belvivia.moss.sdk.model.schema

import com.belvivia.moss.sdk.AppContextHolder
import com.tencent.wcdb.core.Database
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TableBindingTest {
    private val path = File(AppContextHolder.app.cacheDir, "tables.db").path
    private val database = Database(path)

    /**
     * Opens the same file separately and returns the stored CREATE statement. moveToFirst is not
     * checked, so an unknown table makes getString fail.
     */
    private fun tableSql(name: String) = android.database.sqlite.SQLiteDatabase.openDatabase(path, null, 0).use { db ->
        db.rawQuery("SELECT sql FROM sqlite_master WHERE name = ?", arrayOf(name)).use { it.moveToFirst(); it.getString(0) }
    }

    @Test
    fun groupApplyRowsGoInAndComeBackInTheSelectedOrder() {
        database.createTable(GroupApply.TABLE_NAME, DBGroupApply)
        assertEquals("CREATE TABLE group_apply (id TEXT, pubkey TEXT, created_at INTEGER)", tableSql("group_apply"))
        // pubkey is left unset and reads back null, and the binding reports the row as not
        // auto-increment.
        val apply = GroupApply().apply { id = "g1"; createdAt = 1700000000 }
        assertFalse(DBGroupApply.isAutoIncrement(apply))
        database.insertObjects(listOf(apply), DBGroupApply.allFields(), GroupApply.TABLE_NAME)

        val all = database.getAllObjects(DBGroupApply.allFields(), GroupApply.TABLE_NAME).single()
        assertEquals("g1", all.id)
        assertNull(all.pubkey)
        assertEquals(1700000000L, all.createdAt)
        // Selecting createdAt before id still fills the right fields, so reads map by field, not
        // by column position.
        val reordered = database.getAllObjects(arrayOf(DBGroupApply.createdAt, DBGroupApply.id), GroupApply.TABLE_NAME).single()
        assertEquals("g1", reordered.id)
        assertEquals(1700000000L, reordered.createdAt)
    }

    @Test
    fun aNullDeletedAtStaysNullApartFromZero() {
        database.createTable(SearchConversationRoom.TABLE_NAME, DBSearchConversationRoom)
        // One row leaves deletedAt unset and the other sets it to 0; reading back keeps null and
        // 0L apart.
        val rooms = listOf(SearchConversationRoom().apply { id = "kept" }, SearchConversationRoom().apply { id = "gone"; deletedAt = 0 })
        database.insertObjects(rooms, DBSearchConversationRoom.allFields(), SearchConversationRoom.TABLE_NAME)
        val read = database.getAllObjects(DBSearchConversationRoom.allFields(), SearchConversationRoom.TABLE_NAME).associateBy { it.id }
        assertNull(read.getValue("kept").deletedAt)
        assertEquals(0L, read.getValue("gone").deletedAt)
    }
}
