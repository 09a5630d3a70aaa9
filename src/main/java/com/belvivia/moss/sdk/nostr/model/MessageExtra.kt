package com.belvivia.moss.sdk.nostr.model

/** What a media or file message carries beside its content: a cover, a duration in ms, a file's size and name. */
data class MessageExtra(
    val cover: String? = null,
    val duration: Int? = null,
    val fileSize: Long? = null,
    val fileName: String? = null
)
