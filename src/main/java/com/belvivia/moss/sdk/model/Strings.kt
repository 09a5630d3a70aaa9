package com.belvivia.moss.sdk.model

import com.belvivia.moss.sdk.AppContextHolder

/** The app's string [resId]. */
fun getString(resId: Int): String = AppContextHolder.app.getString(resId)

/** The app's string with this resource id, formatted with [args]; empty for null or 0. */
fun Int?.getStr(vararg args: Any?): String = when {
    this == null || this == 0 -> ""
    args.isEmpty() -> getString(this)
    else -> AppContextHolder.app.getString(this, *args)
}
