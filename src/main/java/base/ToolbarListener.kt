package base

import android.app.Activity
import android.view.View

/** Toolbar clicks of the screens, told apart by [index]. */
class ToolbarListener(private val activity: Activity, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            22 -> activity.finish()
        }
    }
}
