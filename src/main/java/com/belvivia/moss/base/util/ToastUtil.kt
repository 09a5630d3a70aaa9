/*
 * Shows a string resource as a short toast through the app context.
 */
package com.belvivia.moss.base.util

import android.widget.Toast
import com.belvivia.moss.sdk.AppContextHolder

object ToastUtil {
    @JvmStatic
    fun show(resId: Int) = Toast.makeText(AppContextHolder.app, resId, Toast.LENGTH_SHORT).show()
}
