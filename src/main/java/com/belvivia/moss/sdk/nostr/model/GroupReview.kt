/*
 * Pairs a group id with a boolean review flag, with value equality from the data class.
 */
package com.belvivia.moss.sdk.nostr.model

data class GroupReview(val groupId: String, val review: Boolean)
