// Stand-in for the Logan logger (native on Android, not served here): the task that receives
// a day's log file to send.
package com.dianping.logan

import java.io.File

abstract class SendLogRunnable {
    @Volatile
    var finished = false
        private set

    /** Gets the log file of one day, on the logger's thread. */
    abstract fun sendLog(logFile: File)

    /** Tells the logger that the file was dealt with. */
    fun finish() {
        finished = true
    }
}
