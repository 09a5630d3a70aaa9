/*
 * Layout function returning recycler_item_delete_account_alert_info for every model and position,
 * ignoring both arguments.
 */
package app.ui.dispatch

import io.mosavi.android.R
import kotlin.jvm.internal.Lambda

class DeleteAccountAlertInfoItemA(arity: Int) : Lambda<Int>(arity), (Any, Int) -> Int {
    override fun invoke(p1: Any, p2: Int): Int = R.layout.recycler_item_delete_account_alert_info
}
