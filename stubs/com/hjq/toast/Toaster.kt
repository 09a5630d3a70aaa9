// Stand-in for the Toaster library (not served here): shows short messages as system toasts.
package com.hjq.toast

import android.widget.Toast
import com.belvivia.moss.sdk.AppContextHolder

object Toaster {
    @JvmStatic
    fun show(resId: Int) = Toast.makeText(AppContextHolder.app, resId, Toast.LENGTH_SHORT).show()
}
