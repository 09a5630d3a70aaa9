package com.belvivia.moss.base.manager

import com.belvivia.moss.sdk.model.schema.Conversation
import com.belvivia.moss.sdk.repo.normal.ConversationRepository

object ConversationManager {
    /** Saves [conversation], new or changed, to the local database. */
    @JvmStatic
    fun upsert(conversation: Conversation) = ConversationRepository.instance.save(conversation)
}
