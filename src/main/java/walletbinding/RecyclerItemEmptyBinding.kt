/*
 * Holds the state page view of an empty row, found by id from the root. bind requires the inflated
 * root to be a FrameLayout, and a missing id fails at bind.
 */
package walletbinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.belvivia.moss.base.widget.StatePageView
import io.mosavi.android.R

/** The views of `recycler_item_empty`. */
class RecyclerItemEmptyBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    val stateView: StatePageView = rootView.findViewById(R.id.state_view)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = RecyclerItemEmptyBinding(view as FrameLayout)
    }
}
