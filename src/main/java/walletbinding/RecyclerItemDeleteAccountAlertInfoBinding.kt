/*
 * Holds the title and content texts of a delete-account alert row, both found by id from the root.
 * bind requires a LinearLayout root, and a missing id fails when it binds.
 */
package walletbinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

/** The views of `recycler_item_delete_account_alert_info`. */
class RecyclerItemDeleteAccountAlertInfoBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    val tvAlertTitle: TextView = rootView.findViewById(R.id.tv_alert_title)
    val tvAlertContent: TextView = rootView.findViewById(R.id.tv_alert_content)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = RecyclerItemDeleteAccountAlertInfoBinding(view as LinearLayout)
    }
}
