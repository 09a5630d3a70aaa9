/*
 * Binds GroupApply objects to a WCDB table with three columns: text id, text pubkey and integer
 * created_at. The Field objects carry column ids 1 to 3, and init registers their column
 * definitions on baseBinding. extractObject reads those ids back out of result rows, and bindField
 * writes them into statements. The table has no auto-increment key, so the inserted row id is
 * ignored.
 */
package com.belvivia.moss.sdk.model.schema

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType
import com.tencent.wcdb.orm.Field
import com.tencent.wcdb.orm.TableBinding as Table

object DBGroupApply : Table<GroupApply> {
    private val baseBinding: Binding = Binding()

    @JvmField
    val id: Field<GroupApply> = Field("id", this, 1, false)

    @JvmField
    val pubkey: Field<GroupApply>

    @JvmField
    val createdAt: Field<GroupApply>

    init {
        this.baseBinding.addColumnDef(ColumnDef(this.id, ColumnType.Text))
        pubkey = Field<GroupApply>("pubkey", this, 2, false)
        this.baseBinding.addColumnDef(ColumnDef(pubkey, ColumnType.Text))
        createdAt = Field<GroupApply>("created_at", this, 3, false)
        this.baseBinding.addColumnDef(ColumnDef(this.createdAt, ColumnType.Integer))
    }

    override fun <R : GroupApply> extractObject(
        fields: Array<Field<GroupApply>>,
        preparedStatement: PreparedStatement,
        cls: Class<R>
    ): R {
        val instance = createInstance<R>(preparedStatement, "preparedStatement", cls, "cls")
        // Result columns are read by position in the order of the requested fields. For example,
        // with fields [createdAt, id], createdAt is read at index 0 and id at index 1.
        var columnIndex: Int = 0
        for (field in fields) {
            val colId = field.columnId
            val columnType = preparedStatement.getColumnType(columnIndex)
            when (colId) {
                1 -> {
                    // A NULL id column leaves the instance's default of null in place.
                    if (columnType != ColumnType.Null) {
                        instance.id = preparedStatement.getText(columnIndex)
                    }
                }

                2 -> {
                    if (columnType != ColumnType.Null) {
                        instance.pubkey = preparedStatement.getText(columnIndex)
                    }
                }

                // createdAt is a non-null Long, so it is read without checking the column type.
                3 -> instance.createdAt = preparedStatement.getLong(columnIndex)
            }
            // The index advances for every field, including unmatched column ids, so later fields
            // stay aligned with their result columns.
            columnIndex++
        }
        return instance
    }

    override fun isAutoIncrement(`object`: GroupApply): Boolean {
        return false
    }

    /**
     * This is a no-op because isAutoIncrement is always false, so there is no generated key to
     * copy back.
     */
    override fun setLastInsertRowId(`object`: GroupApply, lastInsertRowId: Long) {}
    override fun bindField(
        `object`: GroupApply,
        field: Field<GroupApply>,
        index: Int,
        preparedStatement: PreparedStatement
    ) {
        // A null id or pubkey is bound as SQL NULL, and unknown column ids bind nothing.
        when (field.columnId) {
            1 -> if (`object`.id != null) preparedStatement.bindText(
                index,
                `object`.id!!
            ) else preparedStatement.bindNull(index)

            2 -> if (`object`.pubkey != null) preparedStatement.bindText(
                index,
                `object`.pubkey!!
            ) else preparedStatement.bindNull(index)

            // bindInteger takes the value first and the index second, the reverse of bindText.
            3 -> preparedStatement.bindInteger(`object`.createdAt, index)
            else -> {}
        }
    }

    @JvmStatic
    fun allFields(): Array<Field<GroupApply>> {
        return arrayOf(id, pubkey, createdAt)
    }

    override fun allBindingFields(): Array<Field<GroupApply>> {
        return allFields()
    }

    override fun baseBinding(): Binding {
        return this.baseBinding
    }

    override fun bindingType(): Class<GroupApply> {
        return GroupApply::class.java
    }
}
