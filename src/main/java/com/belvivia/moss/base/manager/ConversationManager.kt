package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.nostr.model.ConversationRoomType
import com.belvivia.moss.sdk.nostr.model.Event
import nostr.Nostr
import com.belvivia.moss.sdk.repo.normal.ConversationRepository

object ConversationManager {
    /** Saves [conversation], new or changed, to the local database. */
    @JvmStatic
    fun upsert(conversation: Conversation) = ConversationRepository.instance.save(conversation)

    /** Applies an incoming [event]: a direct message (kind 4) opens a conversation with its sender. */
    @JvmStatic
    fun handleEvent(event: Event) {
        if (event.kind == 4 && ConversationRepository.instance.get(event.pubkey) == null) {
            val profile = Nostr.getUserMetadata(event.pubkey)
            upsert(Conversation(event.pubkey, profile?.name, profile?.picture, ConversationRoomType.PRIVATE.value))
        }
    }
}
