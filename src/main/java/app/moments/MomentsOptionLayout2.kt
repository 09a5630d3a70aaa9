package app.moments

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

/**
 * Always the option layout, whatever model or position is passed.
 */
class MomentsOptionLayout2(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = R.layout.recycler_item_moments_option
}
