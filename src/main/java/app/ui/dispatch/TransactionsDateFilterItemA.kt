/*
 * Layout function returning recycler_transactions_item_date_filter for every model and position
 * passed in.
 */
package app.ui.dispatch

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

class TransactionsDateFilterItemA(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int = R.layout.recycler_transactions_item_date_filter
}
