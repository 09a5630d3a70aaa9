// Stand-in for the Logan logger (native on Android, not served here): one file a day, named by the
// day (yyyy-MM-dd), in plain text, one line per write; a day's file stops growing at the configured
// size, and files older than the configured age are deleted.
package com.dianping.logan

import java.io.File
import java.time.LocalDate
import java.util.concurrent.Executors

object Logan {
    private var config: LoganConfig? = null
    private val worker = Executors.newSingleThreadExecutor()

    /** Starts the logger with [config]. */
    @JvmStatic
    fun init(config: LoganConfig) {
        this.config = config
        File(config.path!!).mkdirs()
    }

    /** Writes [log] as one line of today's file. */
    @JvmStatic
    @Synchronized
    fun write(log: String) {
        val config = config ?: return
        val dir = File(config.path!!).apply { mkdirs() }
        val oldest = System.currentTimeMillis() - config.day
        dir.listFiles()?.filter { it.lastModified() < oldest }?.forEach { it.delete() }
        val file = File(dir, LocalDate.now().toString())
        val line = (log + "\n").toByteArray()
        if (file.length() + line.size <= config.maxFile) file.appendBytes(line)
    }

    /** Writes what is queued; lines are written at once here, so there is nothing left. */
    @JvmStatic
    fun flush() {}

    /**
     * Hands [runnable] the log file of each of [dates] (yyyy-MM-dd), on the logger's thread; with no
     * dates, today's file. A day with nothing written gives a file that does not exist.
     */
    @JvmStatic
    fun send(dates: Array<String>, runnable: SendLogRunnable) {
        val dir = File(config?.path ?: return)
        val days = if (dates.isEmpty()) arrayOf(LocalDate.now().toString()) else dates
        worker.execute { days.forEach { runnable.sendLog(File(dir, it)) } }
    }
}
