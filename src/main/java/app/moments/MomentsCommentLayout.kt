/*
 * Layout lookup that returns the moments comment item layout, whatever adapter or position it
 * gets.
 */
package app.moments

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

class MomentsCommentLayout(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(bindingAdapter: Any, layoutPosition: Int): Int = R.layout.recycler_item_moments_comment
}
