/*
 * Layout lookup that returns the discover official account item layout for any adapter and
 * position.
 */
package app.moments

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

class DiscoverOfficeAccountLayout(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(bindingAdapter: Any, layoutPosition: Int): Int = R.layout.recycler_item_discover_office_account
}
