/*
 * Moshi-mapped is_use_swip flag; the constructor default is true.
 */
package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.Json

class SwipConfig(
    @Json(name = "is_use_swip")
    val isUseSwip: Boolean = true,
)
