// Stand-in for the BRV list library (not served here): what a sticky row's hover tells.
package com.drake.brv.listener

import android.view.View

interface OnHoverAttachListener {
    fun attachHover(v: View)

    fun detachHover(v: View)
}
