/*
 * Pairs a group id with its aliases, stored as a list of string lists.
 */
package com.belvivia.moss.sdk.nostr.model

data class GroupMemberAlias(val groupId: String, val alias: List<List<String>>)
