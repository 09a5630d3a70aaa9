package com.belvivia.moss.sdk.repo

import android.app.Application
import com.belvivia.moss.sdk.AppContextHolder
import com.tencent.wcdb.core.Database

object DatabaseHolder {
    private var database: Pair<Application, Database>? = null

    /** The app's local database (`moss.db`) through the table bindings. */
    @JvmStatic
    @Synchronized
    fun getDatabase(): Database {
        val app = AppContextHolder.app
        database?.let { if (it.first === app) return it.second else it.second.close() }
        LocalDatabase.db()
        return Database(app.getDatabasePath("moss.db").path).also { database = app to it }
    }
}
