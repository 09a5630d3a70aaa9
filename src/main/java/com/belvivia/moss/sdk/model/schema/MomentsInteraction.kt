/*
 * Maps rows of moments_interaction to MomentsInteraction objects for the WCDB ORM.
 * DBMomentsInteraction declares four columns by ids 1 to 4: three text columns and the integer
 * inserted_at. Its extractObject and bindField switch on those ids to move values between a
 * prepared statement and the object. DBSearchContact does the same for the id and type columns of
 * the search contact tables. Neither binding uses an auto-increment key, so both ignore the last
 * insert row id.
 */
package com.belvivia.moss.sdk.model.schema

import com.tencent.wcdb.core.PreparedStatement
import com.tencent.wcdb.orm.Binding
import com.tencent.wcdb.orm.Field
import com.tencent.wcdb.orm.TableBinding
import com.tencent.wcdb.winq.ColumnDef
import com.tencent.wcdb.winq.ColumnType

/** A like or reply on one of the user's posts, as the `moments_interaction` table keeps it. */
class MomentsInteraction {
    var id: String? = null
    var postId: String? = null
    var authorPubkey: String? = null
    var insertedAt: Long = 0
}

/** The `moments_interaction` table binding. */
object DBMomentsInteraction : TableBinding<MomentsInteraction> {
    private val baseBinding = Binding()

    /**
     * The third argument is the column id that extractObject and bindField switch on. It must stay
     * unique and match the ids handled there.
     */
    @JvmField val id: Field<MomentsInteraction> = Field("id", this, 1, false)
    @JvmField val postId: Field<MomentsInteraction> = Field("post_id", this, 2, false)
    @JvmField val authorPubkey: Field<MomentsInteraction> = Field("author_pubkey", this, 3, false)
    @JvmField val insertedAt: Field<MomentsInteraction> = Field("inserted_at", this, 4, false)

    init {
        listOf(id, postId, authorPubkey).forEach { baseBinding.addColumnDef(ColumnDef(it, ColumnType.Text)) }
        baseBinding.addColumnDef(ColumnDef(insertedAt, ColumnType.Integer))
    }

    @JvmStatic
    fun allFields(): Array<Field<MomentsInteraction>> = arrayOf(id, postId, authorPubkey, insertedAt)

    override fun <R : MomentsInteraction> extractObject(fields: Array<Field<MomentsInteraction>>, preparedStatement: PreparedStatement, cls: Class<R>): R {
        val instance = createInstance(preparedStatement, "preparedStatement", cls, "cls")
        // index is the field's position in the fields passed in, so it must match the column order
        // of the result. A NULL column gives null text instead of a getText call.
        fields.forEachIndexed { index, field ->
            val text = if (preparedStatement.getColumnType(index) == ColumnType.Null) null else preparedStatement.getText(index)
            when (field.columnId) {
                1 -> instance.id = text
                2 -> instance.postId = text
                3 -> instance.authorPubkey = text
                4 -> instance.insertedAt = preparedStatement.getLong(index)
            }
        }
        return instance
    }

    override fun bindField(obj: MomentsInteraction, field: Field<MomentsInteraction>, index: Int, preparedStatement: PreparedStatement) {
        when (field.columnId) {
            // Column 4 binds the long. Every other id takes the text branch, where 1 picks id, 2
            // picks postId and any other id picks authorPubkey. A null value binds NULL.
            4 -> preparedStatement.bindInteger(obj.insertedAt, index)
            else -> (if (field.columnId == 1) obj.id else if (field.columnId == 2) obj.postId else obj.authorPubkey)
                ?.let { preparedStatement.bindText(index, it) } ?: preparedStatement.bindNull(index)
        }
    }

    override fun isAutoIncrement(obj: MomentsInteraction) = false

    /**
     * The object has no numeric row id to take, so the inserted row id is dropped.
     */
    override fun setLastInsertRowId(obj: MomentsInteraction, lastInsertRowId: Long) {}

    override fun allBindingFields() = allFields()

    override fun baseBinding() = baseBinding

    override fun bindingType() = MomentsInteraction::class.java
}

/** A contact in the search index; [type] tells what kind of entry it is. */
class SearchContact {
    var id: String? = null
    var type: Long = 0
}

/** The binding of the search index's contact tables (`search_contact`, `search_contact_py`). */
object DBSearchContact : TableBinding<SearchContact> {
    private val baseBinding = Binding()

    @JvmField val id: Field<SearchContact> = Field("id", this, 1, false)
    @JvmField val type: Field<SearchContact> = Field("type", this, 2, false)

    init {
        baseBinding.addColumnDef(ColumnDef(id, ColumnType.Text))
        baseBinding.addColumnDef(ColumnDef(type, ColumnType.Integer))
    }

    @JvmStatic
    fun allFields(): Array<Field<SearchContact>> = arrayOf(id, type)

    override fun <R : SearchContact> extractObject(fields: Array<Field<SearchContact>>, preparedStatement: PreparedStatement, cls: Class<R>): R {
        val instance = createInstance(preparedStatement, "preparedStatement", cls, "cls")
        fields.forEachIndexed { index, field ->
            if (field.columnId == 1) instance.id = preparedStatement.getText(index) else instance.type = preparedStatement.getLong(index)
        }
        return instance
    }

    override fun bindField(obj: SearchContact, field: Field<SearchContact>, index: Int, preparedStatement: PreparedStatement) {
        // A null id binds NULL. Every column id other than 1 binds type as an integer.
        if (field.columnId == 1) obj.id?.let { preparedStatement.bindText(index, it) } ?: preparedStatement.bindNull(index)
        else preparedStatement.bindInteger(obj.type, index)
    }

    override fun isAutoIncrement(obj: SearchContact) = false

    override fun setLastInsertRowId(obj: SearchContact, lastInsertRowId: Long) {}

    override fun allBindingFields() = allFields()

    override fun baseBinding() = baseBinding

    override fun bindingType() = SearchContact::class.java
}
