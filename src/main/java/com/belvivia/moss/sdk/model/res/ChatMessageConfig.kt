/*
 * Carries seven integer limits that Moshi maps from snake_case JSON keys. None of them has a
 * constructor default, so every one comes from the parsed data.
 */
package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.Json

class ChatMessageConfig(
    @Json(name = "max_message_lines")
    val maxMessageLines: Int,
    @Json(name = "fold_message_lines")
    val foldMessageLines: Int,
    @Json(name = "input_limit")
    val inputLimit: Int,
    @Json(name = "push_event_limit")
    val pushEventLimit: Int,
    @Json(name = "file_limit")
    val fileLimit: Int,
    @Json(name = "push_content_limit")
    val pushContentLimit: Int,
    @Json(name = "media_compress_lower_limit")
    val mediaCompressLowerLimit: Int,
)
