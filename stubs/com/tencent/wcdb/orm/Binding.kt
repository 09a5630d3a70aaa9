// Stand-in for the WCDB database library (native, not served here), over android.database.sqlite.
package com.tencent.wcdb.orm

import com.tencent.wcdb.winq.ColumnDef

/** The columns of a table binding; it creates the table from them. */
class Binding {
    private val columnDefs = ArrayList<ColumnDef>()

    fun addColumnDef(def: ColumnDef) {
        columnDefs.add(def)
    }

    internal fun createTableSql(tableName: String) =
        "CREATE TABLE IF NOT EXISTS $tableName (" + columnDefs.joinToString { "${it.column.name} ${it.type.sql}" } + ")"
}
