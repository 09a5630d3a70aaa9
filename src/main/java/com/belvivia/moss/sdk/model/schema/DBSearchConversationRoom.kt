/*
 * Binds SearchConversationRoom objects to a WCDB table with a text id column and an integer
 * deleted_at column. init registers both column definitions on baseBinding. extractObject and
 * bindField switch on column ids 1 and 2 to move values between rows and objects, and both fields
 * may be NULL. The table has no auto-increment key, so the row id is never stored.
 */
package com.belvivia.moss.sdk.model.schema

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType
import com.tencent.wcdb.orm.Field
import com.tencent.wcdb.orm.TableBinding as Table

object DBSearchConversationRoom : Table<SearchConversationRoom> {
    private val baseBinding: Binding = Binding()

    @JvmField
    val id: Field<SearchConversationRoom> = Field("id", this, 1, false)

    @JvmField
    val deletedAt: Field<SearchConversationRoom>

    init {
        this.baseBinding.addColumnDef(ColumnDef(this.id, ColumnType.Text))
        // deleted_at gets column id 2, and that id is what the when branches below match on.
        deletedAt = Field<SearchConversationRoom>("deleted_at", this, 2, false)
        this.baseBinding.addColumnDef(ColumnDef(deletedAt, ColumnType.Integer))
    }

    override fun <R : SearchConversationRoom> extractObject(
        fields: Array<Field<SearchConversationRoom>>,
        preparedStatement: PreparedStatement,
        cls: Class<R>
    ): R {
        val instance = createInstance<R>(preparedStatement, "preparedStatement", cls, "cls")
        // Columns are read by their position among the requested fields. For example, with only
        // [deletedAt] requested, deletedAt comes from index 0.
        var columnIndex: Int = 0
        for (field in fields) {
            val colId = field.columnId
            val columnType = preparedStatement.getColumnType(columnIndex)
            when (colId) {
                1 -> {
                    if (columnType != ColumnType.Null) {
                        instance.id = preparedStatement.getText(columnIndex)
                    }
                }

                2 -> {
                    // A NULL deleted_at leaves deletedAt null, which sets it apart from a stored
                    // timestamp of 0.
                    if (columnType != ColumnType.Null) {
                        instance.deletedAt = preparedStatement.getLong(columnIndex)
                    }
                }
            }
            // The index advances for every field, so an unmatched column id still uses up its
            // position.
            columnIndex++
        }
        return instance
    }

    override fun isAutoIncrement(`object`: SearchConversationRoom): Boolean {
        return false
    }

    /**
     * This is a no-op because the binding reports no auto-increment column.
     */
    override fun setLastInsertRowId(`object`: SearchConversationRoom, lastInsertRowId: Long) {}
    override fun bindField(
        `object`: SearchConversationRoom,
        field: Field<SearchConversationRoom>,
        index: Int,
        preparedStatement: PreparedStatement
    ) {
        when (field.columnId) {
            1 -> if (`object`.id != null) preparedStatement.bindText(
                index,
                `object`.id!!
            ) else preparedStatement.bindNull(index)

            // A null deletedAt is bound as SQL NULL. bindInteger takes the value before the index.
            2 -> if (`object`.deletedAt != null) preparedStatement.bindInteger(
                (`object`.deletedAt)!!, index
            ) else preparedStatement.bindNull(index)
        }
    }

    @JvmStatic
    fun allFields(): Array<Field<SearchConversationRoom>> {
        return arrayOf(id, deletedAt)
    }

    override fun allBindingFields(): Array<Field<SearchConversationRoom>> {
        return allFields()
    }

    override fun baseBinding(): Binding {
        return this.baseBinding
    }

    override fun bindingType(): Class<SearchConversationRoom> {
        return SearchConversationRoom::class.java
    }
}
