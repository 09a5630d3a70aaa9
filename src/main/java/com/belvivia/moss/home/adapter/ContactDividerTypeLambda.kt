/*
 * Resolves divider rows to recycler_item_contact_divider, whatever the model or position passed
 * in.
 */
package com.belvivia.moss.home.adapter

import functions.BinaryFunction
import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

class ContactDividerTypeLambda(arity: Int) : Lambda<Int>(arity), BinaryFunction<Any, Int, Int> {
    override fun invoke(p1: Any, p2: Int): Int {
        return R.layout.recycler_item_contact_divider
    }
}
