package com.belvivia.moss.sdk.nostr.model

/** The kinds of media of a new post; ADD is the cell that adds more. */
enum class MomentsMediaType(val type: Int) {
    IMAGE(1),
    VIDEO(2),
    ADD(3)
}
