/*
 * Maps any item and view type to the multi-select contact row layout.
 */
package contact.group.adapters

import io.mosavi.android.R

object MultiSelectContactAltBinder : (Any, Int) -> Int {
    override fun invoke(p1: Any, viewType: Int): Int = R.layout.recycler_item_multi_select_contact
}
