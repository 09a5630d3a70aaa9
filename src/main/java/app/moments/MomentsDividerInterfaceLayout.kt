package app.moments

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

/**
 * Same divider layout as MomentsDividerClassLayout; this one is registered into interfacePool.
 */
class MomentsDividerInterfaceLayout(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int): Int = R.layout.recycler_item_moments_divider
}
