package com.belvivia.moss.sdk.util

import java.util.Locale

/** The languages the app tells apart, by their tags. */
enum class LanguageType(val lan: String) {
    SIMPLIFIED_CHINESE("zh-CN"),
    TRADITIONAL_CHINESE("zh-TW")
}

object Language {
    /** The device's language and region, as `zh-TW`. */
    @JvmStatic
    fun getCurrentLanguage(): String = Locale.getDefault().let { it.language + "-" + it.country }

    @JvmStatic
    fun createDefault(): Language = this
}
