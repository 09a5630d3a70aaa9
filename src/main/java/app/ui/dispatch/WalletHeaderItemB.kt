/*
 * Returns recycler_item_wallet_header on every call, whatever the arguments.
 */
package app.ui.dispatch

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

class WalletHeaderItemB(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int = R.layout.recycler_item_wallet_header
}
