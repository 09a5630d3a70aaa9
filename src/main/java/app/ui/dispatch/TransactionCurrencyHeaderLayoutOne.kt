/*
 * Ignores its arguments and returns the transaction detail currency header row layout resource.
 */
package app.ui.dispatch

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

class TransactionCurrencyHeaderLayoutOne(caseIndex:Int): (Any, Int) -> Int, Lambda<Int>(caseIndex) {
    override fun invoke(p1: Any, p2: Int): Int {
        return R.layout.recycler_transaction_item_detail_currency_header
    }
}
