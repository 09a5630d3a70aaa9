/*
 * Returns the search-result contact row layout, ignoring the position.
 */
package contact.group.adapters

import io.mosavi.android.R

val SearchContactLayout: Any.(Int) -> Int = { R.layout.recycler_item_result_search_contact }
