/*
 * Maps any item and view type to the group manager row layout.
 */
package contact.group.adapters

import io.mosavi.android.R

object GroupManagerAltBinder : (Any, Int) -> Int {
    override fun invoke(p1: Any, viewType: Int): Int = R.layout.recycler_item_group_manager
}
