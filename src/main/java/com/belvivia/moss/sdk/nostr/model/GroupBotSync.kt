/*
 * Holds a group id, pubkeys, member and role lists stored as lists of string lists, and createdAt;
 * only groupId, genPubkey and createdAt are non-null.
 */
package com.belvivia.moss.sdk.nostr.model

class GroupBotSync(
    val groupId: String,
    val genPubkey: String,
    val encryptPubkey: String? = null,
    val members: List<List<String>>? = null,
    val roles: List<List<String>>? = null,
    val preGenPubkey: String? = null,
    val createdAt: Long,
)
