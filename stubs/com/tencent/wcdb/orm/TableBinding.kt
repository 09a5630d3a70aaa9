// Stand-in for the WCDB database library (native, not served here), over android.database.sqlite.
package com.tencent.wcdb.orm

import com.tencent.wcdb.core.PreparedStatement

/** Maps objects of [T] to rows of a table and back. */
interface TableBinding<T> {
    fun bindingType(): Class<T>

    fun allBindingFields(): Array<Field<T>>

    fun baseBinding(): Binding

    /** A new [R] filled from the current row of [preparedStatement], whose columns are [fields] in order. */
    fun <R : T> extractObject(fields: Array<Field<T>>, preparedStatement: PreparedStatement, cls: Class<R>): R

    /** Binds the value of [field] in [obj] as parameter [index] of [preparedStatement]. */
    fun bindField(obj: T, field: Field<T>, index: Int, preparedStatement: PreparedStatement)

    fun isAutoIncrement(obj: T): Boolean

    fun setLastInsertRowId(obj: T, lastInsertRowId: Long)

    /** A new [R] by its no-argument constructor; the names tell which argument was null. */
    fun <R> createInstance(preparedStatement: PreparedStatement?, statementName: String, cls: Class<R>?, clsName: String): R {
        requireNotNull(preparedStatement) { "$statementName is null" }
        return requireNotNull(cls) { "$clsName is null" }.getDeclaredConstructor().newInstance()
    }
}
