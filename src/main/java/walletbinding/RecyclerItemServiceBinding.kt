/*
 * Holds the title and badge texts of a service row, both found by id from the root. bind requires
 * a LinearLayout root, and a missing id fails at bind.
 */
package walletbinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

/** The views of `recycler_item_service`. */
class RecyclerItemServiceBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val titleView: TextView = rootView.findViewById(R.id.title_view)
    val badgeView: TextView = rootView.findViewById(R.id.badge_view)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = RecyclerItemServiceBinding(view as LinearLayout)
    }
}
