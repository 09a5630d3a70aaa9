// Stand-in for the WCDB database library (native, not served here), over android.database.sqlite.
package com.tencent.wcdb.orm

import com.tencent.wcdb.winq.Column
import com.tencent.wcdb.winq.Expression

/** A column of the table that [binding] maps, known to it by [columnId]. */
class Field<T>(name: String, val binding: TableBinding<T>, val columnId: Int, val isAutoIncrement: Boolean) : Column(name) {
    /** The condition that this column equals [value]. */
    fun eq(value: String) = Expression("$name = ?", arrayOf(value))
}
