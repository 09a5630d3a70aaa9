package com.belvivia.moss.sdk.nostr.model

import com.belvivia.moss.sdk.nostr.data.NostrClient
import com.belvivia.moss.sdk.util.MoshiUtil
import com.squareup.moshi.Json
import org.json.JSONArray

/** A user's key pair, hex. */
class Keys(val pubkey: String, val secretKey: String)

/** A signed Nostr event (NIP-01). */
class Event(
    val id: String,
    val pubkey: String,
    @Json(name = "created_at") val createdAt: Long,
    val kind: Int,
    val tags: List<List<String>>,
    val content: String,
    val sig: String
) {
    companion object {
        /** A new moments post (kind 1) of [content], signed with [keys]. */
        @JvmStatic
        fun recreateMomentsEvent(content: String, keys: Keys): Event = MoshiUtil.moshiBuild.adapter(Event::class.java)
            .fromJson(NostrClient.signEvent(keys.secretKey, 1, JSONArray(), content).toString())!!
    }
}

/** The kinds of chat message, as their events carry them. */
enum class MessageType(val value: Int) {
    TEXT(1),
    IMAGE(2),
    VIDEO(3),
    FILE(4),
    RECALL(5),
    GROUP_CARD(6),
    CONTACT_CARD(7),
    OFFICIAL_ACCOUNT_ARTICLE(8),
    OFFICIAL_ACCOUNT(9)
}
