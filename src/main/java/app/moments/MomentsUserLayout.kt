/*
 * Layout resolver returning recycler_item_moments_user; setupList uses it for MomentsUserData
 * whichever pool is chosen.
 */
package app.moments

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

class MomentsUserLayout(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = R.layout.recycler_item_moments_user
}
