/*
 * Caches one WCDB handle each for moss.db and search.db, each paired with the Application that
 * opened it. Both getters are synchronized on the object and follow the same path: reuse the
 * cached handle while AppContextHolder.app is unchanged, else close it and open a fresh one.
 */
package com.belvivia.moss.sdk.repo

import android.app.Application
import com.belvivia.moss.sdk.AppContextHolder
import com.belvivia.moss.sdk.model.schema.DBSearchContact
import com.tencent.wcdb.core.Database

object DatabaseHolder {
    private var database: Pair<Application, Database>? = null

    /** The app's local database (`moss.db`) through the table bindings. */
    @JvmStatic
    @Synchronized
    fun getDatabase(): Database {
        val app = AppContextHolder.app
        // The check is by identity, so a new app instance closes the stale handle before a fresh
        // one replaces it.
        database?.let { if (it.first === app) return it.second else it.second.close() }
        // Going through LocalDatabase first lets its helper build the schema of a new moss.db
        // before this handle opens the same file.
        LocalDatabase.db()
        return Database(app.getDatabasePath("moss.db").path).also { database = app to it }
    }

    private var searchDatabase: Pair<Application, Database>? = null

    /** The search index (`search.db`): its contact and message tables. */
    @JvmStatic
    @Synchronized
    fun getSearchDatabase(): Database {
        val app = AppContextHolder.app
        searchDatabase?.let { if (it.first === app) return it.second else it.second.close() }
        // The parent folder is created first, as nothing in this getter makes it.
        val database = Database(app.getDatabasePath("search.db").apply { parentFile?.mkdirs() }.path)
        database.createTable("search_contact", DBSearchContact)
        database.createTable("search_contact_py", DBSearchContact)
        database.execute("CREATE TABLE IF NOT EXISTS search_message (id TEXT, content TEXT)")
        return database.also { searchDatabase = app to it }
    }
}
