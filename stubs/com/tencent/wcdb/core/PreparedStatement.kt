// Stand-in for the WCDB database library (native, not served here), over android.database.sqlite.
package com.tencent.wcdb.core

import android.database.Cursor
import android.database.sqlite.SQLiteStatement
import com.tencent.wcdb.winq.ColumnType

/** A statement being run: the row of [cursor] being read, or the parameters of [statement] being bound (from 1). */
class PreparedStatement internal constructor(private val cursor: Cursor?, private val statement: SQLiteStatement?) {
    fun getColumnType(index: Int): ColumnType = when (cursor!!.getType(index)) {
        Cursor.FIELD_TYPE_INTEGER -> ColumnType.Integer
        Cursor.FIELD_TYPE_FLOAT -> ColumnType.Float
        Cursor.FIELD_TYPE_STRING -> ColumnType.Text
        Cursor.FIELD_TYPE_BLOB -> ColumnType.BLOB
        else -> ColumnType.Null
    }

    fun getText(index: Int): String = cursor!!.getString(index)

    fun getLong(index: Int): Long = cursor!!.getLong(index)

    fun bindText(index: Int, value: String) = statement!!.bindString(index, value)

    fun bindInteger(value: Long, index: Int) = statement!!.bindLong(index, value)

    fun bindNull(index: Int) = statement!!.bindNull(index)
}
