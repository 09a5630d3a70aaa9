/*
 * Maps rows of the tasks table to Tasks objects for the WCDB ORM, with two text columns: uuid as
 * column id 1 and params as id 2. extractObject reads each requested field by its position in the
 * result and turns SQL NULL into null. bindField writes a null property as NULL. No auto-increment
 * key is used, so the last insert row id is ignored.
 */
package com.belvivia.moss.sdk.model.schema

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.orm.Field
import com.tencent.wcdb.orm.TableBinding
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType

/** A task to send, kept until it went out: its id and its request as JSON. */
class Tasks {
    var uuid: String? = null
    var params: String? = null
}

/** The `tasks` table binding. */
object DBTasks : TableBinding<Tasks> {
    private val baseBinding = Binding()

    /**
     * Column id 1 is the value that extractObject and bindField match to pick uuid.
     */
    @JvmField
    val uuid: Field<Tasks> = Field("uuid", this, 1, false)

    @JvmField
    val params: Field<Tasks> = Field("params", this, 2, false)

    init {
        baseBinding.addColumnDef(ColumnDef(uuid, ColumnType.Text))
        baseBinding.addColumnDef(ColumnDef(params, ColumnType.Text))
    }

    @JvmStatic
    fun allFields(): Array<Field<Tasks>> = arrayOf(uuid, params)

    override fun <R : Tasks> extractObject(fields: Array<Field<Tasks>>, preparedStatement: PreparedStatement, cls: Class<R>): R {
        val instance = createInstance(preparedStatement, "preparedStatement", cls, "cls")
        // index is the field's position in the fields passed in, so the result's columns must come
        // in the same order.
        fields.forEachIndexed { index, field ->
            val text = if (preparedStatement.getColumnType(index) == ColumnType.Null) null else preparedStatement.getText(index)
            when (field.columnId) {
                1 -> instance.uuid = text
                2 -> instance.params = text
            }
        }
        return instance
    }

    override fun bindField(obj: Tasks, field: Field<Tasks>, index: Int, preparedStatement: PreparedStatement) {
        // Any column id other than 1 binds params. For example, id 2 writes the JSON request, or
        // NULL when it is unset.
        val value = if (field.columnId == 1) obj.uuid else obj.params
        if (value != null) preparedStatement.bindText(index, value) else preparedStatement.bindNull(index)
    }

    override fun isAutoIncrement(obj: Tasks) = false

    /**
     * Tasks has no numeric row id, so nothing is stored from the insert.
     */
    override fun setLastInsertRowId(obj: Tasks, lastInsertRowId: Long) {}

    override fun allBindingFields() = allFields()

    override fun baseBinding() = baseBinding

    override fun bindingType() = Tasks::class.java
}
