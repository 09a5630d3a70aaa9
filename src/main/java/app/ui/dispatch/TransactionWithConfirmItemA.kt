/*
 * Returns recycler_transaction_item_with_confirm for every model and position, ignoring both
 * arguments.
 */
package app.ui.dispatch

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

class TransactionWithConfirmItemA(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int = R.layout.recycler_transaction_item_with_confirm
}
