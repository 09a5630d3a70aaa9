package app.moments

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

/** Every model and position maps to the square's "no more posts" row. */
class MomentsNoDataLayout(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = R.layout.recycler_item_moments_no_data
}
