/*
 * Hands Logan's ready log file to a callback, prints any exception it throws, and always calls
 * finish afterwards.
 */
package com.belvivia.moss.sdk.util

import com.dianping.logan.SendLogRunnable
import java.io.File

class RealSendLogRunnable(
    private val onFileReady: (File) -> Unit
) : SendLogRunnable() {

    override fun sendLog(logFile: File) {
        try {
            onFileReady(logFile)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        finish()
    }
}
