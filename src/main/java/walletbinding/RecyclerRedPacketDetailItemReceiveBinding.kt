/*
 * Holds the content text of a red packet detail's receive row, found by id at bind time. bind
 * casts the root to FrameLayout, and any other root type throws.
 */
package walletbinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

/** The views of `recycler_red_packet_detail_item_receive`. */
class RecyclerRedPacketDetailItemReceiveBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    val contentView: TextView = rootView.findViewById(R.id.content_view)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = RecyclerRedPacketDetailItemReceiveBinding(view as FrameLayout)
    }
}
