/*
 * Returns the recycler_forward_room_item layout id for every item and position passed in.
 */
package com.belvivia.moss.home.adapter

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

class ForwardRoomItemBinder(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(p0: Any, p1: Int): Int {
        return R.layout.recycler_forward_room_item
    }

}
