/*
 * Returns recycler_red_packet_history_item_year for any model and position; both arguments are
 * ignored.
 */
package app.ui.dispatch

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

class RedPacketHistoryYearItemA(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int = R.layout.recycler_red_packet_history_item_year
}
