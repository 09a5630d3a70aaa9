/*
 * Layout function returning recycler_red_packet_detail_item_receive for any model and position it
 * is given.
 */
package app.ui.dispatch

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

class RedPacketDetailReceiveItemA(arity: Int): Lambda<Int>(arity), (Any, Int) -> Int{
    override fun invoke(p1: Any, p2: Int): Int {
        return R.layout.recycler_red_packet_detail_item_receive
    }

}
