// Stand-in for the xiaojinzi Component router library (not served here): routes to screens.
package com.xiaojinzi.component.impl

import android.content.Context

object Router {
    @JvmStatic
    fun with(context: Context): Navigator = Navigator(context)
}
