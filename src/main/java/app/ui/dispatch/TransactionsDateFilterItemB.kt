/*
 * Returns recycler_transactions_item_date_filter on every call, whatever the model and position.
 */
package app.ui.dispatch

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

class TransactionsDateFilterItemB(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int = R.layout.recycler_transactions_item_date_filter
}
