package com.belvivia.moss.sdk.util

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object MoshiUtil {
    /** Moshi for the app's Kotlin models. */
    @JvmStatic
    val moshiBuild: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
}
