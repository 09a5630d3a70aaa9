package com.belvivia.moss.sdk.model

import com.belvivia.moss.sdk.AppContextHolder

/** The app's string [resId]. */
fun getString(resId: Int): String = AppContextHolder.app.getString(resId)

/** The app's string with this resource id. */
fun Int.getStr(): String = getString(this)
