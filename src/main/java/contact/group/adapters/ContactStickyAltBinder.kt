/*
 * Maps any item and view type to the sticky contact header layout.
 */
package contact.group.adapters

import io.mosavi.android.R

object ContactStickyAltBinder : (Any, Int) -> Int {
    override fun invoke(p1: Any, viewType: Int): Int = R.layout.recycler_item_contact_sticky
}
