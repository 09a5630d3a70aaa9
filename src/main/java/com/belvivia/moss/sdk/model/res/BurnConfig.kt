package com.belvivia.moss.sdk.model.res

/** A preset time after which messages disappear, in seconds. */
class BurnDefaultTime(val time: Long)

/** A custom disappearing time: [valueRange] (first..last) of the unit [type], shown with [unitStrRes]. */
class BurnCustomTime(val valueRange: List<Long>, val type: String, val unitStrRes: Int)

/** The disappearing-message times the user may choose from. */
class BurnConfig(val defaultTimes: List<BurnDefaultTime>, val customTimes: List<BurnCustomTime>)
