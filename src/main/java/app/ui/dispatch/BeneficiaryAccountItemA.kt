/*
 * Layout function that returns recycler_item_beneficiary_account for any model and position;
 * AccountListBinder puts it in interfacePool.
 */
package app.ui.dispatch

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

class BeneficiaryAccountItemA(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int = R.layout.recycler_item_beneficiary_account
}
