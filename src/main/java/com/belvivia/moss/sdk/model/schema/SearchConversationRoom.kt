/*
 * Row object with a nullable id and deletedAt; TABLE_NAME holds chat.
 */
package com.belvivia.moss.sdk.model.schema

class SearchConversationRoom {
    var id: String? = null
    var deletedAt: Long? = null

    companion object {
        const val TABLE_NAME: String = "chat"
    }
}
