/*
 * Stores a Nostr account as a JSON string with the keys pubkey, secretKey, relays and
 * notUsedRelay, and reads it back.
 */
package com.belvivia.moss.sdk.model.req.account

import org.json.JSONArray
import org.json.JSONObject

/** A Nostr account: its keys (hex), the relays it uses and the relays it has set aside. */
class User(
    var pubkey: String,
    var secretKey: String,
    val relays: MutableList<String> = ArrayList(),
    val notUsedRelay: MutableList<String> = ArrayList()
) {
    fun toJson(): String = JSONObject()
        .put("pubkey", pubkey)
        .put("secretKey", secretKey)
        .put("relays", JSONArray(relays))
        .put("notUsedRelay", JSONArray(notUsedRelay))
        .toString()

    companion object {
        // A missing array gives an empty list. The !! is reached only when the length is above
        // zero, so the array is not null there.
        private fun JSONArray?.strings(): MutableList<String> =
            MutableList(this?.length() ?: 0) { this!!.getString(it) }

        @JvmStatic
        fun fromJson(json: String): User {
            // optString gives an empty string for a missing key, but malformed JSON still throws.
            val o = JSONObject(json)
            return User(
                o.optString("pubkey"), o.optString("secretKey"),
                o.optJSONArray("relays").strings(), o.optJSONArray("notUsedRelay").strings()
            )
        }
    }
}
