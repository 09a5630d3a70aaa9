/*
 * Layout resolver returning recycler_item_moments_divider; setupList puts it into typePool for
 * MomentsDivider.
 */
package app.moments

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

class MomentsDividerClassLayout(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = R.layout.recycler_item_moments_divider
}
