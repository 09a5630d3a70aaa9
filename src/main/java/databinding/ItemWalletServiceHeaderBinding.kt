/*
 * Binds the agreement list header, a row that is a single TextView returned by getRoot. bind
 * throws if the view is not a TextView.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding

class ItemWalletServiceHeaderBinding private constructor(private val rootView: TextView) : ViewBinding {
    override fun getRoot(): TextView = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = ItemWalletServiceHeaderBinding(view as TextView)
    }
}
