package com.dortevo.swipsdk.api.model

import com.belvivia.moss.sdk.model.res.LogConfig
import com.belvivia.moss.sdk.model.res.SwipConfig
import com.squareup.moshi.Json

/** The remote configuration; a part the server leaves out is null. */
class ConfigResponse(
    @Json(name = "log_config")
    val logConfig: LogConfig? = null,
    @Json(name = "swip_config")
    val swipConfig: SwipConfig? = null,
)
