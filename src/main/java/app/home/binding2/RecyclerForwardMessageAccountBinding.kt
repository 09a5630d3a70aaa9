/*
 * Gives typed access to a forwarded account row: bind casts the inflated root and looks up its
 * contact card view once.
 */
package app.home.binding2

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.belvivia.moss.home.widget.MessageContactCardView
import io.mosavi.android.R

/** The views of `recycler_forward_message_account`. */
class RecyclerForwardMessageAccountBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    /**
     * The card is a MessageContactCardView, looked up by forward_message_card.
     */
    val card: MessageContactCardView = rootView.findViewById(R.id.forward_message_card)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * A root that is not a FrameLayout makes the cast in bind throw ClassCastException.
         */
        @JvmStatic
        fun bind(view: View) = RecyclerForwardMessageAccountBinding(view as FrameLayout)
    }
}
