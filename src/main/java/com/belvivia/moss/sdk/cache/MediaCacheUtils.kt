package com.belvivia.moss.sdk.cache

import com.belvivia.moss.sdk.AppContextHolder
import java.io.File
import java.security.MessageDigest

object MediaCacheUtils {
    /** The downloaded copy of the media at [url] (`media/<sha-256 of url>` in the cache), if there is one. */
    @JvmStatic
    fun getCachedPath(url: String?): String? {
        url ?: return null
        val name = MessageDigest.getInstance("SHA-256").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
        return File(AppContextHolder.app.cacheDir, "media/$name").takeIf { it.exists() }?.path
    }
}
