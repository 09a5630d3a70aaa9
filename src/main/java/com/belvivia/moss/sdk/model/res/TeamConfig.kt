/*
 * Holds team_loop_time as an Int, mapped from JSON by Moshi.
 */
package com.belvivia.moss.sdk.model.res

import com.squareup.moshi.Json

class TeamConfig(
    @Json(name = "team_loop_time")
    val teamLoopTime: Int,
)
