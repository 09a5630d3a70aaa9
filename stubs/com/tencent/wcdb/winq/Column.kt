// Stand-in for the WCDB database library (native, not served here), over android.database.sqlite.
package com.tencent.wcdb.winq

/** A column of a table, by name. */
open class Column(val name: String)

/** A column's definition: its name and type, as CREATE TABLE gives it. */
class ColumnDef(val column: Column, val type: ColumnType)

/** SQLite's storage classes. */
enum class ColumnType(val sql: String) { Null("NULL"), Integer("INTEGER"), Float("REAL"), Text("TEXT"), BLOB("BLOB") }

/** A condition of a WHERE clause, with its arguments. */
class Expression(val sql: String, val args: Array<String>)

/** A sort direction. */
enum class Order(val sql: String) { Asc("ASC"), Desc("DESC") }

/** An ORDER BY term. */
class OrderingTerm(val sql: String)
