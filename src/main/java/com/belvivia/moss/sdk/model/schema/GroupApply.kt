/*
 * Mutable row object that DBGroupApply fills and binds; TABLE_NAME holds group_apply.
 */
package com.belvivia.moss.sdk.model.schema

class GroupApply {
    var id: String? = null
    var pubkey: String? = null
    var createdAt: Long = 0

    companion object {
        const val TABLE_NAME: String = "group_apply"
    }
}
