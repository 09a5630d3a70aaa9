/*
 * Opens moss.db through one SQLiteOpenHelper kept per Application; db() is the entry the
 * repositories use for every read and write.
 */
package com.belvivia.moss.sdk.repo

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.belvivia.moss.sdk.AppContextHolder
import io.mosavi.android.R

/** The app's local database, `moss.db`, with the tables of `res/raw/schema.sql`. */
object LocalDatabase {
    private var helper: Pair<Application, SQLiteOpenHelper>? = null

    @Synchronized
    fun db(): SQLiteDatabase {
        val app = AppContextHolder.app
        // A helper from an earlier app instance is closed before it is replaced.
        helper?.takeIf { it.first !== app }?.second?.close()
        val current = helper?.takeIf { it.first === app } ?: (app to object : SQLiteOpenHelper(app, "moss.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                // This runs only when the file is first created. The statements are split on ';',
                // so no statement or string in the schema may hold one.
                val schema = app.resources.openRawResource(R.raw.schema).bufferedReader().readText()
                schema.split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { db.execSQL(it) }
            }

            // The version stays 1 and upgrades do nothing, so a schema change never reaches an
            // existing moss.db.
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }).also { helper = it }
        return current.second.writableDatabase
    }
}
