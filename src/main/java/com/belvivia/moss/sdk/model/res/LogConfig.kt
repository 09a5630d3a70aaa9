/*
 * Moshi-mapped log encryption flag; the constructor default is false.
 */
package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.Json

data class LogConfig(
    @Json(name = "encrypt_log_enabled")
    val encryptLogEnabled: Boolean = false,
)
