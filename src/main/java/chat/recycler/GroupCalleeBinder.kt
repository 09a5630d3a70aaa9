/*
 * Returns the incoming group-callee layout id for every item and position; both arguments are
 * ignored, and the result never varies.
 */
package chat.recycler

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda
import functions.BinaryFunction

class GroupCalleeBinder(arity: Int) : Lambda<Int>(arity), BinaryFunction<Any, Int, Int> {
    override fun invoke(item: Any, position: Int): Int {
        return R.layout.recycler_item_incoming_group_callee
    }
}
