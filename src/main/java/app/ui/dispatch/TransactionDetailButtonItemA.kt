/*
 * Returns recycler_transaction_item_detail_button for any model and position passed in.
 */
package app.ui.dispatch

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

class TransactionDetailButtonItemA(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int = R.layout.recycler_transaction_item_detail_button
}
