/*
 * Java-callable wrappers over the top-level setVisible; gone hides the view and frees its space.
 */
package com.belvivia.moss.base.util

import android.view.View

object ViewUtils {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = com.belvivia.moss.base.util.setVisible(view, visible)

    @JvmStatic
    fun gone(view: View) = setVisible(view, false)
}
