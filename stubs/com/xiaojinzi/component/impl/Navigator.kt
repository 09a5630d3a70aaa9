// Stand-in for the xiaojinzi Component router library (not served here): one route request.
package com.xiaojinzi.component.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import com.xiaojinzi.component.anno.RouterAnno

/**
 * Starts the Activity of the manifest whose `@RouterAnno` names this path and this host (or no
 * host), with the
 * values put here as extras; with none, an Intent whose data is the route `router://host/path`.
 */
class Navigator(private val context: Context) {
    private var host = ""
    private var path = ""
    private val extras = Bundle()

    fun host(host: String) = apply { this.host = host }

    fun path(path: String) = apply { this.path = path }

    fun putString(key: String, value: String?) = apply { extras.putString(key, value) }

    fun putInt(key: String, value: Int) = apply { extras.putInt(key, value) }

    fun putStringArray(key: String, value: Array<String>?) = apply { extras.putStringArray(key, value) }

    fun forward() {
        val intent = target()?.let { Intent(context, it) }
            ?: Intent(Intent.ACTION_VIEW, Uri.parse("router://$host$path"))
        intent.putExtras(extras)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun target(): Class<*>? {
        val activities = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES).activities ?: return null
        return activities.asSequence()
            .mapNotNull { runCatching { Class.forName(it.name) }.getOrNull() }
            .firstOrNull { cls ->
                val anno = cls.getAnnotation(RouterAnno::class.java)
                anno != null && (anno.host.isEmpty() || anno.host == host) && anno.path == path
            }
    }
}
