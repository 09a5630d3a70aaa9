/*
 * Holds the views of a red packet sender row: the avatar image and the sender and remark texts.
 * All three are found by id from the root. bind casts the root to LinearLayout, which throws for
 * any other type.
 */
package walletbinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

/** The views of `recycler_red_packet_detail_item_sender`. */
class RecyclerRedPacketDetailItemSenderBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val avatarView: ImageView = rootView.findViewById(R.id.avatar_view)
    val senderView: TextView = rootView.findViewById(R.id.sender_view)
    val remarkView: TextView = rootView.findViewById(R.id.remark_view)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = RecyclerRedPacketDetailItemSenderBinding(view as LinearLayout)
    }
}
