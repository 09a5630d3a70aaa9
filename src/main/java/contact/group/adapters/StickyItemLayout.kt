/*
 * Returns the sticky contact row layout, ignoring receiver and position.
 */
package contact.group.adapters

import io.mosavi.android.R

val StickyItemLayout: Any.(Int) -> Int = { R.layout.recycler_item_contact_sticky }
