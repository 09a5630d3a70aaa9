/*
 * Wraps the divider row's root view for view binding. The row exposes no child views, and bind
 * accepts any View without a cast.
 */
package contactbinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** The views of `recycler_item_contact_divider`. */
class RecyclerItemContactDividerBinding private constructor(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = RecyclerItemContactDividerBinding(view)
    }
}
