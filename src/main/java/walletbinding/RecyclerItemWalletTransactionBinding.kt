/*
 * Holds the four texts of a wallet transaction row: symbol, description, amount and date. All four
 * are found by id when bound. bind casts the root to LinearLayout, so any other root type throws.
 */
package walletbinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

/** The views of `recycler_item_wallet_transaction`. */
class RecyclerItemWalletTransactionBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val symbolView: TextView = rootView.findViewById(R.id.symbol_view)
    val descView: TextView = rootView.findViewById(R.id.desc_view)
    val walletHistoryAmount: TextView = rootView.findViewById(R.id.wallet_history_amount)
    val tvDate: TextView = rootView.findViewById(R.id.tv_date)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = RecyclerItemWalletTransactionBinding(view as LinearLayout)
    }
}
