/*
 * Holds the total, count and best-received texts of a red packet history summary row, each found
 * by id from the root. bind requires a LinearLayout root, and a missing id fails at bind.
 */
package walletbinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

/** The views of `recycler_red_packet_history_item_total`. */
class RecyclerRedPacketHistoryItemTotalBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val totalView: TextView = rootView.findViewById(R.id.total_view)
    val countView: TextView = rootView.findViewById(R.id.count_view)
    val bestReceivedView: TextView = rootView.findViewById(R.id.best_received_view)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = RecyclerRedPacketHistoryItemTotalBinding(view as LinearLayout)
    }
}
