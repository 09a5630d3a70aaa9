/*
 * Returns the same layout id as ConversationModuleMoreBinder, for any item and position.
 */
package com.belvivia.moss.home.adapter

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

class ConversationModuleMoreBinderAlt(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(p0: Any, p1: Int): Int {
        return R.layout.recycler_item_conversation_module_more
    }
}
