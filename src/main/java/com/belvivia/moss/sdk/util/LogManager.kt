/*
 * Wraps Logan. init configures an encrypted log directory under the app's external files dir,
 * writeLog appends a timestamped line and flushes, and sendLog suspends until Logan hands back a
 * log file. init has to run before writeLog or sendLog. getLogDirectoryIfNotEmpty checks the same
 * directory without going through Logan.
 */
package com.belvivia.moss.sdk.util

import android.content.Context
import com.belvivia.moss.sdk.AppContextHolder
import com.dianping.logan.Logan
import com.dianping.logan.LoganConfig
import com.dianping.logan.SendLogRunnable
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 日志管理工具
 */
object LogManager {

    private const val LOG_FILE_NAME = "logs"

    /** 日志文件最大尺寸（MB） */
    private const val LOG_FILE_MAX_SIZE = 30L

    /** 日志保留天数 */
    private const val MAX_LOG_FILE_COUNT = 3L

    /** 日志类型 */
    private const val LOG_TYPE = 2

    /** 日志加密密钥 */
    private val ENCRYPT_KEY = "YOUR_16B_LOG_KEY".toByteArray()

    /**
     * 按指定格式获取当前时间
     */
    private fun getCurrentTimeFormatted(pattern: String = "yyyy-MM-dd HH:mm:ss.SSS"): String {
        val current = LocalDateTime.now()
        return current.format(DateTimeFormatter.ofPattern(pattern))
    }

    /**
     * Returns null when the directory is missing, lists no files, or cannot be listed.
     */
    fun getLogDirectoryIfNotEmpty(): File? {
        val dir = File(AppContextHolder.getContext().getExternalFilesDir(null), LOG_FILE_NAME)
        if (!dir.exists()) return null
        val files = dir.listFiles()
        return if (files.isNullOrEmpty()) null else dir
    }

    /**
     * 初始化 Logan
     */
    fun init(context: Context) {
        // The !! throws if external storage is unavailable.
        val logFilePath = context.getExternalFilesDir(null)!!.absolutePath +
                File.separator + LOG_FILE_NAME

        // 使用构建器初始化日志管理器
        LoganConfig.Builder().apply {
            // 30 MB becomes 31,457,280 bytes, and 3 days becomes 259,200,000 ms.
            maxFile = LOG_FILE_MAX_SIZE * 1024 * 1024 // MB 转字节
            day = MAX_LOG_FILE_COUNT * 24 * 60 * 60 * 1000 // 天转毫秒
        }.let { managerBuilder ->
            LoganConfig().apply {
                maxQueue = 500L
                cachePath = context.filesDir.absolutePath
                path = logFilePath
                maxFile = managerBuilder.maxFile
                // 52,428,800 bytes is 50 MB.
                minSDCard = 52428800L
                day = managerBuilder.day
                encryptKey16 = ENCRYPT_KEY
                encryptIv16 = ENCRYPT_KEY
            }
        }.let {
            // 初始化 Logan
            Logan.init(it)
        }
    }

    /**
     * 获取日志文件（挂起方式）
     */
    suspend fun sendLog(): File = suspendCancellableCoroutine { continuation ->
        Logan.send(
            arrayOf(), // 不指定日期
            object : SendLogRunnable() {
                override fun sendLog(logFile: File) {
                    // Resumes only if the caller has not cancelled, and finish runs either way.
                    if (continuation.isActive) continuation.resume(logFile, onCancellation = { cause, _, _ -> }) // 恢复协程执行
                    finish() // 完成 Logan 内部流程
                }
            }
        )
    }

    /**
     * 写入日志
     */
    fun writeLog(tag: String, message: String) {
        // 写入日志
        Logan.write(getCurrentTimeFormatted() + " " + tag + " : " + message)
        // Flushes after every single write instead of batching.
        Logan.flush()
    }
}
