/*
 * Layout resolver that returns recycler_item_interactive for every model and position passed.
 */
package app.moments

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

class InteractiveLayout(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = R.layout.recycler_item_interactive
}
