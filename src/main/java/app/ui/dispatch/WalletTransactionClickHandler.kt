/*
 * Drives the wallet transaction and red packet lists through one two-argument callback, with
 * caseIndex choosing the branch. Case 2 receives a BindingAdapter and registers a layout selector
 * for each model type it shows. It then wires a bind function and two click handlers, which are
 * new instances of this class with cases 3 and 4 and share the same host. The other cases receive
 * a clicked view holder and read its model. They then open a filter dialog on the host's fragment
 * manager, route to red packet details, or start the transaction detail activity. No case reads
 * the second argument.
 */
package app.ui.dispatch

import android.os.Bundle
import base.BaseActivity
import com.drake.brv.BindingAdapter
import com.belvivia.moss.base.model.EmptyItem
import com.belvivia.moss.base.model.StatusErrorItem
import com.belvivia.moss.toolkit.qr.ItemBindFunction
import com.belvivia.moss.wallet.model.RedPacketHistoryYear
import com.belvivia.moss.wallet.model.RedPacketUser
import com.belvivia.moss.wallet.model.TransactionDate
import com.belvivia.moss.wallet.model.TransactionItemData
import com.belvivia.moss.wallet.red_packet.PacketYearFilterFragment
import com.belvivia.moss.wallet.transaction.TransactionDateFilterFragment
import com.belvivia.moss.wallet.transaction.TransactionDetailActivity
import com.xiaojinzi.component.impl.Router
import io.mosavi.android.R
import kotlin.reflect.typeOf

// Shared list callback: caseIndex selects an item click handler or the adapter setup
class WalletTransactionClickHandler(val host: BaseActivity, val caseIndex:Int): (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        // Any index other than 0 to 3 falls to the else branch, which opens transaction details;
        // this includes 4, as wired below.
        when(caseIndex) {
            0 -> {
                val yearItem = (p1 as BindingAdapter.BindingViewHolder).getModel<RedPacketHistoryYear>()
                PacketYearFilterFragment().also {
                    it.arguments = Bundle().also { bundle ->
                        bundle.putLong("year", yearItem.year)
                    }
                }.show(host.supportFragmentManager, "PacketYearFilterFragment")
            }
            1 -> {
                val user = (p1 as BindingAdapter.BindingViewHolder).getModel<RedPacketUser>()
                // Only history entries navigate; clicks on other receive-user rows do nothing.
                if (user.isHistory) {
                    Router.with(host).host("wallet").path("/red_packet_detail")
                        .putString("orderId", user.orderId).forward()
                }
            }
            2 -> {
                val adapter = p1 as BindingAdapter
                // Each model type goes into interfacePool when it is an interface and into
                // typePool otherwise, mapped to a selector that returns its row layout.
                if (TransactionDate::class.java.isInterface) {
                    adapter.interfacePool[typeOf<TransactionDate>()] = TransactionsDateFilterItemA(2)
                } else {
                    adapter.typePool[typeOf<TransactionDate>()] = TransactionsDateFilterItemB(2)
                }
                if (TransactionItemData::class.java.isInterface) {
                    adapter.interfacePool[typeOf<TransactionItemData>()] = WalletTransactionItemA(2)
                } else {
                    adapter.typePool.put(typeOf<TransactionItemData>(), WalletTransactionItemB(2))
                }
                if (EmptyItem::class.java.isInterface) {
                    adapter.interfacePool[typeOf<EmptyItem>()] = EmptyItemLayoutOne(2)
                } else {
                    adapter.typePool[typeOf<EmptyItem>()] = EmptyItemLayoutTwo(2)
                }
                // StatusErrorItem rows reuse the same empty item layout as EmptyItem.
                if (StatusErrorItem::class.java.isInterface) {
                    adapter.interfacePool[typeOf<StatusErrorItem>()] = EmptyItemLayoutOne(2)
                } else {
                    adapter.typePool[typeOf<StatusErrorItem>()] = EmptyItemLayoutTwo(2)
                }
                adapter.onBind(ItemBindFunction(15)::invoke)
                adapter.onClick(R.id.transactions_item_date, block = WalletTransactionClickHandler(host,3))
                adapter.onClick(R.id.wallet_transaction_item, block = WalletTransactionClickHandler(host,4))

            }
            3 -> {
                val transactionDate = (p1 as BindingAdapter.BindingViewHolder).getModel<TransactionDate>()
                TransactionDateFilterFragment().also {
                    it.arguments = Bundle().also { bundle ->
                        bundle.putLong("date", transactionDate.date)
                    }
                }.show(host.supportFragmentManager, "TransactionDateFilterFragment")
            }
            else -> {
                (p1 as BindingAdapter.BindingViewHolder).getModel<TransactionItemData>().orderId?.let {
                    // Runs only when the clicked item's orderId is non-null, so a null id leaves
                    // the click without effect.
                    host.startActivity(TransactionDetailActivity.start(host,it, "type_transaction_list"))

                }
            }
        }
    }
}
