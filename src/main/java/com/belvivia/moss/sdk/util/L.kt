package com.belvivia.moss.sdk.util

import android.util.Log

/** The app's log: the system log, and the day's log file. */
object L {
    private const val TAG = "Moss"

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
        LogManager.writeLog("D", message)
    }

    @JvmStatic
    fun i(message: String) {
        Log.i(TAG, message)
        LogManager.writeLog("I", message)
    }

    @JvmStatic
    fun e(error: Throwable) {
        Log.e(TAG, error.message, error)
        LogManager.writeLog("E", Log.getStackTraceString(error))
    }
}
