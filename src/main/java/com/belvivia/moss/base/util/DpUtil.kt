package com.belvivia.moss.base.util

import android.content.res.Resources

object DpUtil {
    /** [dp] in pixels of this screen. */
    @JvmStatic
    fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
