package app.moments

import android.graphics.Typeface
import android.widget.TextView

object MomentsTextUtils {
    /** Shows [title] in [view] as a title: bold. */
    @JvmStatic
    fun setTitleText(view: TextView, title: String) {
        view.text = title
        view.setTypeface(view.typeface, Typeface.BOLD)
    }
}
