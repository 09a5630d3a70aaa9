/*
 * Maps any item and view type to the search result title layout.
 */
package contact.group.adapters

import io.mosavi.android.R

object ResultTitleAltBinder : (Any, Int) -> Int {
    override fun invoke(p1: Any, viewType: Int): Int = R.layout.recycler_item_result_title
}
