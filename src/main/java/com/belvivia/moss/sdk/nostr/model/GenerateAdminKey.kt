/*
 * Carries one admin secret, which Moshi reads and writes under the JSON key admin_secret.
 */
package com.belvivia.moss.sdk.nostr.model

import com.squareup.moshi.Json

class GenerateAdminKey(
    @Json(name = "admin_secret")
    val adminSecret: String,
)
