/*
 * Binds an agreement row whose root is a RelativeLayout, exposed both as rlService and through
 * getRoot. The text and image are looked up once, so a view of another type throws on bind.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

class ItemWalletServiceAgreementBinding private constructor(val rlService: RelativeLayout) : ViewBinding {
    val tvItem: TextView = rlService.findViewById(R.id.tvItem)
    val imageView: ImageView = rlService.findViewById(R.id.imageView)

    override fun getRoot(): RelativeLayout = rlService

    companion object {
        @JvmStatic
        fun bind(view: View) = ItemWalletServiceAgreementBinding(view as RelativeLayout)
    }
}
