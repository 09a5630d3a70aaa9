package app.moments

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

/**
 * Item layout selector that returns the moments likes layout for any receiver and position.
 */
class MomentsLikesLayout(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(receiver: Any, position: Int): Int = R.layout.recycler_item_moments_likes
}
