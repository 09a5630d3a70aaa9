/*
 * Holds an optional shared secret and an optional admin secret; Moshi maps them to snake_case JSON
 * keys, and either can be left null.
 */
package com.belvivia.moss.sdk.nostr.model

import com.squareup.moshi.Json

class GenerateMemberKey(
    @Json(name = "shared_secret")
    val sharedSecret: String? = null,
    @Json(name = "admin_secret")
    val adminSecret: String? = null,
)
