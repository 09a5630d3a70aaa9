/*
 * Returns the search result title layout, ignoring the item and view type.
 */
package contact.group.adapters

import io.mosavi.android.R

object ResultTitleBinder : (Any, Int) -> Int {
    override fun invoke(p1: Any, viewType: Int): Int = R.layout.recycler_item_result_title
}
