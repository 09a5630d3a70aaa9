/*
 * Layout resolver that returns recycler_item_interactive_more_all for any model and position.
 */
package app.moments

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

class InteractiveMoreAllLayout(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = R.layout.recycler_item_interactive_more_all
}
