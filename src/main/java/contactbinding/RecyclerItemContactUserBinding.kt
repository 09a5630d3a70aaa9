/*
 * Gives typed access to a contact user row. bind casts the root to FrameLayout and looks up
 * user_view as a ContactUserView once, so a wrong root type or missing id throws at bind time.
 */
package contactbinding

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.belvivia.moss.contact.widget.ContactUserView
import io.mosavi.android.R

/** The views of `recycler_item_contact_user`. */
class RecyclerItemContactUserBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    val userView: ContactUserView = rootView.findViewById(R.id.user_view)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = RecyclerItemContactUserBinding(view as FrameLayout)
    }
}
