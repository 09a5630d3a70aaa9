package com.belvivia.moss.sdk

import android.app.Application
import android.content.Context

/** Holds the application, set by the app's `Application` at start. */
object AppContextHolder {
    lateinit var app: Application

    @JvmStatic
    fun appContext(): Context = app
}
