package com.belvivia.moss.sdk.model.schema

/** What [pubkey] has recorded about [targetPubkey]: a row of `contact_relationship`. */
class ContactRelationship(
    val pubkey: String, val targetPubkey: String, val state: Int,
    val deleted: Boolean, val deletedTime: Long, val blocked: Boolean, val blockedTime: Long
)
