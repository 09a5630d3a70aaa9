/*
 * Layout resolver returning recycler_item_moments_empty; setupList puts it into interfacePool for
 * MomentsSquareEmptyData.
 */
package app.moments

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

class MomentsEmptyLayout(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = R.layout.recycler_item_moments_empty
}
