/*
 * Gives forward room rows their item layout, the same for every model and position.
 */
package com.belvivia.moss.home.adapter

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

internal class ForwardRoomLayoutFactory(arity: Int) : Lambda<Int>(arity),
    Function2<Any, Int, Int> {

    override fun invoke(p1: Any, p2: Int): Int {
        return R.layout.recycler_forward_room_item
    }
}
