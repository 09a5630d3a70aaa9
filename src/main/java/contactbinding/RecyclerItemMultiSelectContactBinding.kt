/*
 * Gives typed access to a multi-select contact row. bind casts the root to LinearLayout and looks
 * up all five views once. A wrong root type or any missing id throws then, not later.
 */
package contactbinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

/** The views of `recycler_item_multi_select_contact`. */
class RecyclerItemMultiSelectContactBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val selectView: ImageView = rootView.findViewById(R.id.select_view)
    val avatarView: ImageView = rootView.findViewById(R.id.avatar_view)
    val nameView: TextView = rootView.findViewById(R.id.name_view)
    val tagView: TextView = rootView.findViewById(R.id.tag_view)
    /**
     * profileView is looked up under the contact_item_time id.
     */
    val profileView: TextView = rootView.findViewById(R.id.contact_item_time)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = RecyclerItemMultiSelectContactBinding(view as LinearLayout)
    }
}
