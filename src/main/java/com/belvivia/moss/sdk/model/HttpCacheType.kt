package com.belvivia.moss.sdk.model

/** The kinds of HTTP response the app keeps a cache of. */
enum class HttpCacheType { MOMENTS_SQUARE_FIRST_PAGE, NORMAL }
