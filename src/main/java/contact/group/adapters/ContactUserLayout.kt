/*
 * Returns the contact user row layout, ignoring receiver and position.
 */
package contact.group.adapters

import io.mosavi.android.R

val ContactUserLayout: Any.(Int) -> Int = { R.layout.recycler_item_contact_user }
