/*
 * Holds the date text of a transactions date filter row, found by id from the root. bind requires
 * a FrameLayout root, or the cast fails.
 */
package walletbinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

/** The views of `recycler_transactions_item_date_filter`. */
class RecyclerTransactionsItemDateFilterBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    val dateView: TextView = rootView.findViewById(R.id.date_view)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = RecyclerTransactionsItemDateFilterBinding(view as FrameLayout)
    }
}
