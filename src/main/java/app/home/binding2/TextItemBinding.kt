package app.home.binding2

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

/** The views of `item_team_mixed_text`: a text item of a team message. */
class TextItemBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    val tvText: TextView = rootView.findViewById(R.id.tv_text)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = TextItemBinding(view as FrameLayout)
    }
}
