package app.moments

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

/**
 * Constant option layout; the arity is passed straight to Lambda.
 */
class MomentsOptionClassLayout(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = R.layout.recycler_item_moments_option
}
