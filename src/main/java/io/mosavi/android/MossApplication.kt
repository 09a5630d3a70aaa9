package io.mosavi.android

import android.app.Application
import com.belvivia.moss.sdk.AppContextHolder

class MossApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContextHolder.app = this
    }
}
