package com.belvivia.moss.sdk

import android.app.Application
import android.content.Context
import io.mosavi.android.R

/** Holds the application, set by the app's `Application` at start. */
object AppContextHolder {
    lateinit var app: Application

    @JvmStatic
    fun appContext(): Context = app

    /** Whether this is a debuggable build. */
    @JvmStatic
    val isDebug: Boolean
        get() = app.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** Whether this build is for the team's own testing: the `internal_build` setting. */
    @JvmStatic
    fun isInternalBuild(): Boolean = app.resources.getBoolean(R.bool.internal_build)

    @JvmStatic
    fun getContext(): Context = app

    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    /** The app's HTTP API: the `base_url` setting, else the address the app is built with. */
    @JvmStatic
    fun baseUrl(): String = app.getSharedPreferences("settings", Context.MODE_PRIVATE)
        .getString("base_url", null) ?: app.getString(R.string.base_url)
}
