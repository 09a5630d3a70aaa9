/*
 * At process start, stores the application in AppContextHolder before starting LogManager with it.
 */
package io.mosavi.android

import android.app.Application
import com.belvivia.moss.sdk.AppContextHolder
import com.belvivia.moss.sdk.util.LogManager

class MossApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContextHolder.app = this
        LogManager.init(this)
    }
}
