package com.belvivia.moss.sdk.util

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    /** [ms] as local `yyyy-MM-dd HH:mm`. */
    @JvmStatic
    fun getYYYYMMDDHHmmByMs(ms: Long): String = format("yyyy-MM-dd HH:mm", ms)

    @JvmStatic
    fun getYYYY(ms: Long): String = format("yyyy", ms)

    @JvmStatic
    fun getYYYYMM(ms: Long): String = format("yyyy-MM", ms)

    /** [ms] as the time of day when it is today, else as the date. */
    @JvmStatic
    fun formatTimeOrDate(ms: Long): String = format(if (DateUtils.isToday(ms)) "HH:mm" else "yyyy-MM-dd", ms)

    private fun format(pattern: String, ms: Long) = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(ms))
}
