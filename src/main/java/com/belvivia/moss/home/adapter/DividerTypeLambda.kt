/*
 * Maps any divider model at any position to recycler_item_contact_divider, the layout
 * ContactDividerTypeLambda also returns.
 */
package com.belvivia.moss.home.adapter

import functions.BinaryFunction
import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

class DividerTypeLambda(arity: Int) : Lambda<Int>(arity), BinaryFunction<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int {
        return R.layout.recycler_item_contact_divider
    }
}
