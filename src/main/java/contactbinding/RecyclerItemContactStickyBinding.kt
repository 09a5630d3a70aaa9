/*
 * Gives typed access to the sticky index row. bind casts the root to FrameLayout and looks up
 * index_view once, so a view of another type, or one without that id, throws at bind time.
 */
package contactbinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

/** The views of `recycler_item_contact_sticky`. */
class RecyclerItemContactStickyBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    val indexView: TextView = rootView.findViewById(R.id.index_view)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = RecyclerItemContactStickyBinding(view as FrameLayout)
    }
}
