/*
 * Holds the filter text of a transactions filter row, found by id at bind time. bind casts the
 * root to FrameLayout, and any other root type throws.
 */
package walletbinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

/** The views of `recycler_transactions_item_filter`. */
class RecyclerTransactionsItemFilterBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    val filterView: TextView = rootView.findViewById(R.id.filter_view)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = RecyclerTransactionsItemFilterBinding(view as FrameLayout)
    }
}
