/*
 * Returns the conversation call-action layout id for every item and position; neither argument
 * affects the result in any case.
 */
package chat.recycler

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda
import functions.BinaryFunction

class CallActionCreator(arity: Int) : Lambda<Int>(arity), BinaryFunction<Any, Int, Int> {
    override fun invoke(item: Any, position: Int): Int {
        return R.layout.recycler_item_conversation_call_action
    }
}
