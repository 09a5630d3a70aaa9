/*
 * Holds the views of a red packet receiver row: the avatar image and the name, time, amount and
 * status texts. Each one is found by id from the root when it binds. bind requires the inflated
 * root to be a LinearLayout, and any missing id fails at bind.
 */
package walletbinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

/** The views of `recycler_red_packet_detail_item_receive_user`. */
class RecyclerRedPacketDetailItemReceiveUserBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val avatarView: ImageView = rootView.findViewById(R.id.avatar_view)
    val nameView: TextView = rootView.findViewById(R.id.name_view)
    val timeView: TextView = rootView.findViewById(R.id.time_view)
    val amountView: TextView = rootView.findViewById(R.id.amount_view)
    val statusView: TextView = rootView.findViewById(R.id.status_view)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = RecyclerRedPacketDetailItemReceiveUserBinding(view as LinearLayout)
    }
}
