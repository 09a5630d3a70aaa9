/*
 * Maps any item and view type to the contact user row layout.
 */
package contact.group.adapters

import io.mosavi.android.R

object ContactUserAltBinder : (Any, Int) -> Int {
    override fun invoke(p1: Any, viewType: Int): Int = R.layout.recycler_item_contact_user
}
