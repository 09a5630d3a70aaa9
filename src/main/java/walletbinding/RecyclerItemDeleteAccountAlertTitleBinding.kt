/*
 * Holds the title text of a delete-account alert title row, found by id at bind time. bind casts
 * the root to FrameLayout, so any other root type throws.
 */
package walletbinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import io.mosavi.android.R

/** The views of `recycler_item_delete_account_alert_title`. */
class RecyclerItemDeleteAccountAlertTitleBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    val titleView: TextView = rootView.findViewById(R.id.title_view)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = RecyclerItemDeleteAccountAlertTitleBinding(view as FrameLayout)
    }
}
