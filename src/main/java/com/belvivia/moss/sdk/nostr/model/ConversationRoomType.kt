package com.belvivia.moss.sdk.nostr.model

/** The kind of a conversation, as the `chat` table's `type` keeps it. */
enum class ConversationRoomType(val value: Int) {
    PRIVATE(1),
    PRIVATE_GROUP(2)
}
