/*
 * Reads the relationship that one pubkey has recorded toward another from the local
 * contact_relationship table. It maps the row to a ContactRelationship, or returns null when no
 * row matches.
 */
package repository

import com.belvivia.moss.sdk.model.schema.ContactRelationship
import com.belvivia.moss.sdk.repo.LocalDatabase

object RelationshipRepository {
    /** What [pubkey] has recorded about [targetPubkey], if anything. */
    @JvmStatic
    fun getRelationship(pubkey: String, targetPubkey: String?): ContactRelationship? = LocalDatabase.db().rawQuery(
        "SELECT state, deleted, deleted_time, blocked, blocked_time FROM contact_relationship WHERE pubkey = ? AND target_pubkey = ?",
        arrayOf(pubkey, targetPubkey.orEmpty())
    ).use {
        // Only the first matching row is read. The deleted and blocked flags are true for any
        // nonzero value, for example 2.
        if (!it.moveToFirst()) null
        else ContactRelationship(pubkey, targetPubkey.orEmpty(), it.getInt(0), it.getInt(1) != 0, it.getLong(2), it.getInt(3) != 0, it.getLong(4))
    }
}
