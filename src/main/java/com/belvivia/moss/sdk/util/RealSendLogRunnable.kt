package com.belvivia.moss.sdk.util

import com.dianping.logan.s_2
import java.io.File

class RealSendLogRunnable(
    private val onFileReady: (File) -> Unit
) : s_2() {

    override fun sendLog(logFile: File) {
        try {
            onFileReady(logFile)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        finish()
    }
}
