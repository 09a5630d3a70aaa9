package com.belvivia.moss.sdk.nostr.model

/** One user's standing towards another, as it is sent to them: [state] a [RelationShipState] value. */
class RelationShip(val state: Int, val remark: String) {
    var stateTime: Long = 0
    var deleted: Boolean = false
    var deletedTime: Long = 0
    var blocked: Boolean = false
    var blockedTime: Long = 0
}

enum class RelationShipState(val value: Int) {
    APPLY(1)
}

/** A group card: the group [name] and [picture], shared by [sharedPubkey]. */
class ShareGroup(val sharedPubkey: String?, val name: String?, val picture: String?)
