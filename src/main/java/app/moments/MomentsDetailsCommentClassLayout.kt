/*
 * Layout resolver that returns recycler_item_moments_details_comment, whatever model and position
 * it receives.
 */
package app.moments

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

class MomentsDetailsCommentClassLayout(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = R.layout.recycler_item_moments_details_comment
}
