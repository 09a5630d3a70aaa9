/*
 * Gives typed access to a chat tip row: bind casts the inflated root and looks up its tip TextView
 * once, when the binding is built.
 */
package app.home.binding2

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

/** The views of `recycler_item_conversation_tip`: a tip line in a chat. */
class ChatTipBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    val tipText: TextView = rootView.findViewById(R.id.tip_text)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ChatTipBinding(view as FrameLayout)
    }
}
