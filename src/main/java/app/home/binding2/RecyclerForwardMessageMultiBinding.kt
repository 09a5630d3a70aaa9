/*
 * Gives typed access to a forwarded multi-message row: bind casts the inflated root and looks up
 * its single text view once.
 */
package app.home.binding2

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

/** The views of `recycler_forward_message_multi`. */
class RecyclerForwardMessageMultiBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    /**
     * The text and forwarded-text bindings both look up forward_message_text.
     */
    val text: TextView = rootView.findViewById(R.id.forward_message_text)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * A root that is not a FrameLayout makes the cast in bind throw ClassCastException.
         */
        @JvmStatic
        fun bind(view: View) = RecyclerForwardMessageMultiBinding(view as FrameLayout)
    }
}
