/*
 * Shows a popup menu with a single copy entry anchored to a TextView and attaches
 * PopupAnchorCallback to the popup. It then sets the anchor's background colour.
 */
package ui.widget

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import io.mosavi.android.R
import popup.MenuPopup

object CopyMenuPopup {
fun showCopyMenu(context: AppCompatActivity,
                 content: String,
                 anchor: TextView,
                 bgResId: Int?) {
    val menuItems = ArrayList<Triple<Int, Int, () -> Unit>>()
    menuItems.add(
        Triple(
            R.drawable.ic_tool_pop_copy, R.string.chat_message_menu_copy, CopyMenuAction(context, content)
        )
    )
    val popupWindow = MenuPopup(context, anchor, menuItems)
    popupWindow.show()

    // The callback is attached only after show() has run.
    popupWindow.callback = PopupAnchorCallback(anchor, popupWindow)
    // A null bgResId falls back to the default button background colour.
    val backgroundColor = ContextCompat.getColor(context, bgResId ?: R.color.bg_color_button_background)
    anchor.setBackgroundColor(backgroundColor)
}
}
