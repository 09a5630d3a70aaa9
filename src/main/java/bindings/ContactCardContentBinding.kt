/*
 * Inflates the contact card content into a parent and wraps its root, finding the avatar, name and
 * tag views once when the binding is built.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

/** The views of `layout_contact_card_content`: a contact card's avatar, name and tag. */
class ContactCardContentBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val cardAvatar: ImageView = rootView.findViewById(R.id.card_avatar)
    val cardName: TextView = rootView.findViewById(R.id.card_name)
    val cardTag: TextView = rootView.findViewById(R.id.card_tag)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /** Inflates the card content into [parent]. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ContactCardContentBinding {
            inflater.inflate(R.layout.layout_contact_card_content, parent)
            // Inflating with a parent returns the parent, so the card's root is taken as the
            // parent's last child and must be a LinearLayout.
            return ContactCardContentBinding(parent.getChildAt(parent.childCount - 1) as LinearLayout)
        }
    }
}
