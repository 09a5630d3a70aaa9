/*
 * Maps every position to the no-result row layout.
 */
package contact.group.adapters

import io.mosavi.android.R

val NoResultLayoutAlt: Any.(Int) -> Int = { R.layout.recycler_item_result_no }
