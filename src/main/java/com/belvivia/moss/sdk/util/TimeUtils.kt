package com.belvivia.moss.sdk.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    /** [ms] as local `yyyy-MM-dd HH:mm`. */
    @JvmStatic
    fun getYYYYMMDDHHmmByMs(ms: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(ms))
}
