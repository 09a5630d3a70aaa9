/*
 * Describes a member change by a type string and a group id; newMembers is nullable and can be
 * reassigned after construction.
 */
package com.belvivia.moss.sdk.nostr.model

class GroupMemberChange(
    val type: String,
    val groupId: String,
    var newMembers: List<String>? = null
)
