/*
 * Layout resolver that returns recycler_item_moments_divider for any model and position.
 */
package app.moments

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

class MomentsDividerLayout(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = R.layout.recycler_item_moments_divider
}
