/*
 * A share payload of a type code, optional content and optional extra.
 */
package com.belvivia.moss.home.model

import com.belvivia.moss.sdk.nostr.model.MessageExtra

data class ShareMessage(
    val type: Int,
    val content: String?,
    val extra: MessageExtra?
)
