package com.belvivia.moss.base.util

import com.belvivia.moss.sdk.AppContextHolder

object ImageUrlUtils {
    /** [url] as an address to load: a path the API serves becomes a full address on it. */
    @JvmStatic
    fun resolve(url: String?): String? =
        if (url == null || url.contains("://")) url else AppContextHolder.baseUrl() + "/" + url.trimStart('/')
}
