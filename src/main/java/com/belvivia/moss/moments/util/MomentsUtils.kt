package com.belvivia.moss.moments.util

import com.belvivia.moss.base.eventbus.AppEventBus
import com.belvivia.moss.sdk.model.schema.MomentsInteraction
import com.belvivia.moss.sdk.repo.DbExecutor
import state.AppState

suspend fun notifyUnreadHint() {
    @Suppress("UNCHECKED_CAST")
    val result = DbExecutor.execute(ConfigSupplier(0)) as List<MomentsInteraction>?

    AppState.momentsUnread.unread = result?.size ?: 0
    // This is the newest author, because the query sorts descending.
    AppState.momentsUnread.pubkey = result?.firstOrNull()?.authorPubkey
    // The event is posted after both fields are set.
    AppEventBus.instance.post(AppState.momentsUnread)
}
