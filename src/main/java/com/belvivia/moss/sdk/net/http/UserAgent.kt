package com.belvivia.moss.sdk.net.http

import android.os.Build

/** The User-Agent the app sends. */
class UserAgent private constructor(val value: String) {
    companion object {
        @JvmStatic
        fun createDefault() = UserAgent("Mosavi/1 (Android ${Build.VERSION.RELEASE}; ${Build.MODEL})")

        /** The one for servers that refuse app agents: the system's HTTP agent. */
        @JvmStatic
        fun createAlternative() = UserAgent(System.getProperty("http.agent") ?: "Dalvik/2.1.0")
    }
}
