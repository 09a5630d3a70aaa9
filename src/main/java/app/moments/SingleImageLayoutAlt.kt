package app.moments

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

/**
 * Item layout selector that returns the single image layout, whatever the receiver or position.
 */
class SingleImageLayoutAlt(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(receiver: Any, position: Int): Int = R.layout.recycler_item_single_image
}
