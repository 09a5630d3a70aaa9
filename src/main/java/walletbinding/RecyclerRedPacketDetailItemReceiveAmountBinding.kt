/*
 * Holds the amount text of a red packet detail's received-amount row, found by id from the root.
 * bind requires a FrameLayout root, and the cast fails otherwise.
 */
package walletbinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

/** The views of `recycler_red_packet_detail_item_receive_amount`. */
class RecyclerRedPacketDetailItemReceiveAmountBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    val amountView: TextView = rootView.findViewById(R.id.amount_view)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = RecyclerRedPacketDetailItemReceiveAmountBinding(view as FrameLayout)
    }
}
