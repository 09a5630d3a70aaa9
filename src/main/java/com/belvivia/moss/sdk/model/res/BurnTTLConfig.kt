/*
 * Holds the max_ttl value, which Moshi maps from JSON into a Long.
 */
package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.Json

class BurnTTLConfig(
    @Json(name = "max_ttl")
    val maxTTL: Long,
)
