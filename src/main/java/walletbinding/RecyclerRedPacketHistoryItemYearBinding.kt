/*
 * Holds the year text of a red packet history year row, found by id at bind time. bind casts the
 * root to FrameLayout, so any other root type throws.
 */
package walletbinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

/** The views of `recycler_red_packet_history_item_year`. */
class RecyclerRedPacketHistoryItemYearBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    val yearView: TextView = rootView.findViewById(R.id.year_view)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = RecyclerRedPacketHistoryItemYearBinding(view as FrameLayout)
    }
}
