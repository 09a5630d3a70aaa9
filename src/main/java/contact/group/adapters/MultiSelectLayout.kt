/*
 * Returns the multi-select contact row layout, ignoring the position.
 */
package contact.group.adapters

import io.mosavi.android.R

val MultiSelectLayout: Any.(Int) -> Int = { R.layout.recycler_item_multi_select_contact }
