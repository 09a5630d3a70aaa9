package app.moments

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

/**
 * Same layout as MomentsMoreCommentInterfaceLayout; this one is registered into typePool.
 */
class MomentsMoreCommentClassLayout(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = R.layout.recycler_item_moments_more_comment
}
