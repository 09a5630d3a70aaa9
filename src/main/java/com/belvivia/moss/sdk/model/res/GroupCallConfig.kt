/*
 * Holds max_calling_member_count as an Int, mapped from JSON by Moshi.
 */
package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.Json

class GroupCallConfig(
    @Json(name = "max_calling_member_count")
    val maxCallingMemberCount: Int,
)
