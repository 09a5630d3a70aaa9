// Stand-in for the WCDB database library (native, not served here), over android.database.sqlite.
package com.tencent.wcdb.orm

import com.tencent.wcdb.winq.Column
import com.tencent.wcdb.winq.Expression
import com.tencent.wcdb.winq.Order
import com.tencent.wcdb.winq.OrderingTerm

/** A column of the table that [binding] maps, known to it by [columnId]. */
class Field<T>(name: String, val binding: TableBinding<T>, val columnId: Int, val isAutoIncrement: Boolean) : Column(name) {
    /** The condition that this column equals [value]. */
    fun eq(value: String) = Expression("$name = ?", arrayOf(value))

    fun eq(value: Long) = Expression("$name = ?", arrayOf(value.toString()))

    /** The condition that this column is greater than [value]. */
    fun gt(value: Long) = Expression("$name > ?", arrayOf(value.toString()))

    /** Sorting by this column in [order]. */
    fun order(order: Order) = OrderingTerm("$name ${order.sql}")
}
