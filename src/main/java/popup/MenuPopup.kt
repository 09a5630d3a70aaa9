/*
 * Builds one horizontal row of items, each an icon above a label, as the content of a PopupWindow
 * and shows it over an anchor view. Tapping an item runs its action and then dismisses the window,
 * and every dismissal runs callback.
 */
package popup

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import io.mosavi.android.R

/** A row of menu items (icon, label, action) shown above [anchor]; an item runs its action and closes it. */
class MenuPopup(
    private val activity: AppCompatActivity,
    private val anchor: TextView,
    private val items: ArrayList<Triple<Int, Int, () -> Unit>>
) {
    /** Runs when the popup closes. */
    var callback: (() -> Unit)? = null
    private val window = PopupWindow(activity)

    fun show() {
        val row = LinearLayout(activity)
        row.setBackgroundResource(R.color.bg_color_menu)
        // Each Triple holds the icon drawable resource, the label string resource and the action,
        // in that order.
        for ((icon, label, action) in items) {
            row.addView(TextView(activity).apply {
                id = R.id.menuItem
                setText(label)
                setTextColor(activity.getColor(android.R.color.white))
                setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0)
                gravity = Gravity.CENTER
                setPadding(24, 16, 24, 16)
                setOnClickListener {
                    action()
                    window.dismiss()
                }
            })
        }
        window.contentView = row
        window.isOutsideTouchable = true
        // The listener reads callback only when the window closes, so a callback that is set after
        // show still runs.
        window.setOnDismissListener { callback?.invoke() }
        // showAsDropDown would place the popup under the anchor; an offset of two anchor heights
        // upward puts its top one height above the anchor's top, for example 40 px above a 40 px
        // anchor.
        window.showAsDropDown(anchor, 0, -anchor.height * 2)
    }
}
