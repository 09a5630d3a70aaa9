/*
 * Item layout selector that returns the create-moments image layout, whatever the receiver or
 * position.
 */
package app.moments

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

class CreateMomentsImageLayoutAlt(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(receiver: Any, position: Int): Int = R.layout.recycler_item_create_moments_image
}
