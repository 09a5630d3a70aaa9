/*
 * Layout function returning recycler_transaction_item_detail_button on every call; neither
 * argument affects the result.
 */
package app.ui.dispatch

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

class TransactionDetailButtonItemB(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int = R.layout.recycler_transaction_item_detail_button
}
