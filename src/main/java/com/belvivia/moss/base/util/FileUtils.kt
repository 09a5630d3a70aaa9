package com.belvivia.moss.base.util

import java.io.File

object FileUtils {
    /** The local file that [path] (a file path or `file://` URI) names; null for anything else. */
    @JvmStatic
    fun getFile(path: String?): File? = when {
        path == null -> null
        path.startsWith("file://") -> File(path.removePrefix("file://"))
        path.startsWith("/") -> File(path)
        else -> null
    }
}
