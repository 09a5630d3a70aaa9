package com.belvivia.moss.sdk.util.log

import com.belvivia.moss.sdk.util.LogManager

/** Sends log lines to the day's log file. */
class LogDispatcher private constructor() {
    fun dispatch(tag: String, message: String) = LogManager.writeLog(tag, message)

    companion object {
        @JvmStatic
        fun createDefault() = LogDispatcher()
    }
}
