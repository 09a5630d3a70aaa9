/*
 * Holds the currency text of a currency row, found by id when bound. bind requires the inflated
 * root to be a FrameLayout, or the cast fails.
 */
package walletbinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

/** The views of `recycler_item_currency`. */
class RecyclerItemCurrencyBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    val currencyView: TextView = rootView.findViewById(R.id.currency_view)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = RecyclerItemCurrencyBinding(view as FrameLayout)
    }
}
