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

    /** [ttl] seconds in its largest whole unit, as (amount, unit, text): 86400 is (1, "d", "1d"). */
    @JvmStatic
    fun parseTTL(ttl: Long): Triple<Long, String, String> {
        val (size, unit) = listOf(86400L to "d", 3600L to "h", 60L to "min").firstOrNull { ttl % it.first == 0L } ?: (1L to "s")
        return Triple(ttl / size, unit, "${ttl / size}$unit")
    }

    /** [ms] as minutes and seconds: 65000 is "1:05". */
    @JvmStatic
    fun formatMilliseconds(ms: Long): String = "%d:%02d".format(ms / 60000, ms / 1000 % 60)

    private fun format(pattern: String, ms: Long) = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(ms))
}
