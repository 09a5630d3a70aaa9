/*
 * Holds two Int size limits that Moshi maps from snake_case JSON keys.
 */
package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.Json

class ShareConfig(
    @Json(name = "share_files_max_size")
    val shareFilesMaxSize: Int,
    @Json(name="share_rooms_max_size")
    val shareRoomsMaxSize: Int,
)
