// Stand-in for the WCDB database library (native, not served here), over android.database.sqlite.
package com.tencent.wcdb.core

import android.database.sqlite.SQLiteDatabase
import com.tencent.wcdb.orm.Field
import com.tencent.wcdb.orm.TableBinding
import com.tencent.wcdb.winq.Expression
import com.tencent.wcdb.winq.OrderingTerm

/** A database file, whose tables are read and written through table bindings. */
class Database(path: String) {
    private val db = SQLiteDatabase.openOrCreateDatabase(path, null)

    fun <T> createTable(tableName: String, binding: TableBinding<T>) {
        db.execSQL(binding.baseBinding().createTableSql(tableName))
    }

    /** Inserts each of [objects], writing [fields]. */
    fun <T> insertObjects(objects: List<T>, fields: Array<Field<T>>, tableName: String) {
        val sql = "INSERT INTO $tableName (" + fields.joinToString { it.name } + ") VALUES (" + fields.joinToString { "?" } + ")"
        db.compileStatement(sql).use { statement ->
            for (obj in objects) {
                statement.clearBindings()
                val binding = fields[0].binding
                fields.forEachIndexed { i, field -> binding.bindField(obj, field, i + 1, PreparedStatement(null, statement)) }
                binding.setLastInsertRowId(obj, statement.executeInsert())
            }
        }
    }

    /** Every row of [tableName] that meets [condition], in [order], reading [fields]. */
    fun <T> getAllObjects(fields: Array<Field<T>>, tableName: String, condition: Expression? = null, order: OrderingTerm? = null): List<T> {
        val binding = fields[0].binding
        val where = (condition?.let { " WHERE " + it.sql } ?: "") + (order?.let { " ORDER BY " + it.sql } ?: "")
        return db.rawQuery("SELECT " + fields.joinToString { it.name } + " FROM $tableName" + where, condition?.args).use { cursor ->
            val row = PreparedStatement(cursor, null)
            generateSequence { if (cursor.moveToNext()) binding.extractObject(fields, row, binding.bindingType()) else null }.toList()
        }
    }

    /** The first row of [tableName] that meets [condition]; null when none does. */
    fun <T> getFirstObject(fields: Array<Field<T>>, tableName: String, condition: Expression): T? =
        getAllObjects(fields, tableName, condition).firstOrNull()

    /** Deletes the rows of [tableName] that meet [condition]. */
    fun deleteObjects(tableName: String, condition: Expression) {
        db.delete(tableName, condition.sql, condition.args)
    }

    fun execute(sql: String) = db.execSQL(sql)

    fun close() = db.close()
}
