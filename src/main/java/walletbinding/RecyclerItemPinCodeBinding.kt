/*
 * Holds the views of a pin code key row. bind casts the root to FrameLayout, which throws for any
 * other type.
 */
package walletbinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

/** The views of `recycler_item_pin_code`. */
class RecyclerItemPinCodeBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    /**
     * The key is the root view itself rather than a child, so it spans the whole row.
     */
    val keyView: FrameLayout = rootView
    val tvPinCode: TextView = rootView.findViewById(R.id.tv_pin_code)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = RecyclerItemPinCodeBinding(view as FrameLayout)
    }
}
